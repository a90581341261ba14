/*
 * Turns the message's ML plate meta string into an MLEvent and decides whether the ML event plate
 * may be shown. parseEvent is the one parsing path: canShowPlate relies on it and adds the
 * calendar plate configuration flag. attachPlate and detachPlate hand a built view to the plate
 * view owner.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import android.content.Context
import android.view.View
import org.json.JSONArray
import org.json.JSONException
import ru.pelraro.calendar.data.MLEvent
import ru.pelraro.calendar.parser.MLPlateParser
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.isPlateMetaPresent
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

internal class MLEventViewPresenterImpl(
    private val context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val configuration: Configuration,
    private val logger: Logger
) : MLEventViewPresenter {

    private var currentEvent: MLEvent? = null

    override fun canShowPlate(): Boolean {
        // Parsing runs first, so missing or unparsable meta gives false whatever the configuration
        // says; a parsed event is stored in currentEvent before the flag is read.
        return parseEvent()?.let { event ->
            currentEvent = event
            // the plate is shown only when it is enabled in the configuration
            configuration.getCalendarPlatesConfig()
                .mlEventConfig
                .isEnabled
        } ?: false
    }

    override fun parseEvent(): MLEvent? {
        val source = plateOwner.getEventMlMeta()
        // The presence check, the JSONArray construction and the parse are all inside the try, so
        // malformed meta ends in the catch; a null parser result also gives null.
        try {
            return if (source.isPlateMetaPresent()) {
                MLPlateParser(
                    logger = logger
                ).parse(
                    JSONArray(source)
                )?.let {
                    // The parsed URI is paired with the current message key from the plate owner.
                    MLEvent(
                        eventUri = it,
                        messageId = plateOwner.getMessageKey()
                    )
                }
            } else null
        } catch (exc: JSONException) {
            // The raw meta and a context description are sent to the asserter, then control falls
            // through to the final return null.
            Assertions.getAsserter(context, "MLPlateParseWithException")
                .fail("On fail convert ML plate meta to JSONArray", exc, Descriptions.combine(Descriptions.text("Plate meta info = $source"), Descriptions.fromContext(context)))
        }
        return null
    }

    override fun attachPlate(view: View) {
        plateViewOwner.addPlateView(view)
    }

    override fun detachPlate(view: View) {
        plateViewOwner.removeBottomView(view)
    }
}
