package ru.pelraro.calendar.parser

import org.json.JSONArray
import ru.pelraro.portal.app.adapter.logger.Logger

/**
 * Returns the "uri" of the first plate of the meta array that has one.
 */
class MLPlateParser(private val logger: Logger) {

    fun parse(plates: JSONArray): String? {
        for (i in 0 until plates.length()) {
            val uri = plates.getJSONObject(i).optString("uri")
            if (uri.isNotEmpty()) return uri
        }
        logger.d("No event uri in ${plates.length()} ML plates")
        return null
    }
}
