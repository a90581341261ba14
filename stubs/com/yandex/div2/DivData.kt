// Stand-in for DivKit's layout data classes (com.yandex.div2, not served): a div JSON layout with its
// states, variables and actions, templates expanded when parsed.
package com.yandex.div2

import android.graphics.Color
import android.net.Uri
import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div.json.expressions.Expression
import org.json.JSONArray
import org.json.JSONObject

class ColorVariable(val name: String, val value: Int)

class DivVariable(private val value: Any) {
    fun value(): Any = value
}

class DivAction(json: JSONObject) {
    val logId: String = json.getString("log_id")
    val url: Expression<Uri>? = json.optString("url").takeIf { it.isNotEmpty() }?.let { Expression(it, Uri::parse) }
    val payload: JSONObject? = json.optJSONObject("payload")
}

class DivData private constructor(val logId: String, val variables: List<DivVariable>?, val states: List<State>) {

    class State(val stateId: Long, val div: JSONObject)

    companion object {
        @JvmStatic
        fun fromJson(env: DivParsingEnvironment, json: JSONObject): DivData {
            val states = json.getJSONArray("states").objects().map {
                State(it.getLong("state_id"), expand(env, it.getJSONObject("div")))
            }
            val variables = json.optJSONArray("variables")?.objects()?.map {
                if (it.getString("type") == "color") {
                    // Color.parseColor accepts #RRGGBB and #AARRGGBB but not the short #RGB or
                    // #ARGB forms that DivKit accepts, so those throw here.
                    DivVariable(ColorVariable(it.getString("name"), Color.parseColor(it.getString("value"))))
                } else {
                    DivVariable(it)
                }
            }
            return DivData(json.getString("log_id"), variables, states)
        }

        private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

        /** A div whose type names a template takes the template's fields; "$field": "key" reads the div's "key". */
        private fun expand(env: DivParsingEnvironment, div: JSONObject): JSONObject {
            val template = env.templates[div.getString("type")]
            val result = if (template == null) JSONObject(div.toString()) else expand(env, template).also { merged ->
                merged.keys().asSequence().filter { it.startsWith("$") }.toList().forEach { ref ->
                    div.opt(merged.getString(ref))?.let { merged.put(ref.substring(1), it) }
                    merged.remove(ref)
                }
                div.keys().forEach { if (it != "type") merged.put(it, div.get(it)) }
            }
            result.optJSONArray("items")?.let { items ->
                result.put("items", JSONArray(items.objects().map { expand(env, it) }))
            }
            return result
        }
    }
}
