// Stand-in for DivKit's variables and parsing environment (com.yandex.div.data, not served).
package com.yandex.div.data

import com.yandex.div.json.ParsingErrorLogger
import org.json.JSONObject

sealed class Variable(val name: String) {
    abstract val value: Any

    class IntegerVariable(name: String, override val value: Int) : Variable(name)
    class BooleanVariable(name: String, override val value: Boolean) : Variable(name)
}

/** Keeps the templates that later layouts refer to by their "type". */
class DivParsingEnvironment(val logger: ParsingErrorLogger) {
    val templates = mutableMapOf<String, JSONObject>()

    fun parseTemplates(json: JSONObject) {
        json.keys().forEach { templates[it] = json.getJSONObject(it) }
    }
}
