/*
 * Converts AdChoicesExtras to and from JSON with Moshi. The action list goes through a
 * parameterized List adapter, so each element passes through the AdChoicesAction adapter. fromJson
 * accepts keys in any order, skips unknown ones and fails if clickLink or options is null or
 * missing. iconLink may be absent or null. toJson writes all three keys in a fixed order.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdChoicesExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<AdChoicesExtras>() {

    private val options = JsonReader.Options.of("iconLink", "clickLink", "options")

    private val iconLinkAdapter = moshi.adapter<String>(String::class.java, emptySet(), "iconLink")
    private val clickLinkAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clickLink")
    /**
     * Types.newParameterizedType keeps the element type at runtime, so Moshi can pick the element
     * adapter instead of reading untyped maps.
     */
    private val optionsAdapter = moshi.adapter<List<AdChoicesAction>>(Types.newParameterizedType(List::class.java, AdChoicesAction::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): AdChoicesExtras {
        var iconLink: String? = null
        var clickLink: String? = null
        var options: List<AdChoicesAction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options refers to the key table, because the bare name options would mean the
            // local list declared above.
            when (reader.selectName(this.options)) {
                0 -> iconLink = iconLinkAdapter.fromJson(reader)
                1 -> clickLink = clickLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clickLink", "clickLink", reader)
                // A JSON null list fails here, but an empty array is accepted and yields an empty
                // options list.
                2 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    // Unknown keys are not consumed by selectName, so both the name and the value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdChoicesExtras(
                iconLink,
                clickLink ?: throw Util.missingProperty("clickLink", "clickLink", reader),
                options ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdChoicesExtras?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("iconLink")
        iconLinkAdapter.toJson(writer, value.iconLink)
        writer.name("clickLink")
        clickLinkAdapter.toJson(writer, value.clickLink)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"AdChoicesExtras"})"
}
