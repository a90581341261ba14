/*
 * Converts AdChoicesAction to and from JSON with Moshi, passing each field to a per-type adapter.
 * fromJson reads keys in any order into nullable locals, skips unknown keys, and builds the object
 * only after the closing brace. Because of that, a required field that is explicitly null fails as
 * soon as it is read, while one that never appears fails at construction. toJson always writes the
 * four keys in the same order.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdChoicesActionJsonAdapter(moshi: Moshi) : JsonAdapter<AdChoicesAction>() {

    /**
     * selectName returns indexes 0 to 3 in this order, so the when branches in fromJson must keep
     * the same numbering.
     */
    private val options = JsonReader.Options.of("name", "clickLink", "url", "shouldCloseAd")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val clickLinkAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clickLink")
    /**
     * The Boolean adapter is fetched as a nullable Boolean so that a JSON null can reach the elvis
     * check in fromJson and be reported by key.
     */
    private val shouldCloseAdAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "shouldCloseAd")

    override fun fromJson(reader: JsonReader): AdChoicesAction {
        var name: String? = null
        var clickLink: String? = null
        var url: String? = null
        var shouldCloseAd: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"name":null} fails here as an unexpected null, while an object
                // with no "name" key passes the loop and fails below as a missing property.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> clickLink = clickLinkAdapter.fromJson(reader)
                // "url" shares the nullable string adapter with "clickLink"
                2 -> url = clickLinkAdapter.fromJson(reader)
                3 -> shouldCloseAd = shouldCloseAdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldCloseAd", "shouldCloseAd", reader)
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming it, so both the
                    // name and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdChoicesAction(
                name ?: throw Util.missingProperty("name", "name", reader),
                clickLink,
                url,
                shouldCloseAd ?: throw Util.missingProperty("shouldCloseAd", "shouldCloseAd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdChoicesAction?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("clickLink")
        clickLinkAdapter.toJson(writer, value.clickLink)
        writer.name("url")
        // url is written with the same string adapter as clickLink, so both nullable links are
        // handled the same way.
        clickLinkAdapter.toJson(writer, value.url)
        writer.name("shouldCloseAd")
        shouldCloseAdAdapter.toJson(writer, value.shouldCloseAd)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"AdChoicesAction"})"
}
