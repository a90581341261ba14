/*
 * Wires the ML event plate into a mail screen: a lazily built presenter handles parsing, the
 * configuration check and view attachment, while a lazily built MLEventPlateViewDelegate creates
 * and binds the plate view. showPlate parses the meta again instead of reusing what canShowPlate
 * parsed, so each call reads the meta the plate owner holds at that moment. removePlate detaches
 * whatever view the view delegate holds at that time.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import android.content.Context
import ru.pelraro.calendar.ui.view.ml.EventPlateViewDelegate
import ru.pelraro.calendar.ui.view.ml.MLEventPlateViewDelegate
import ru.pelraro.config.Configuration
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Log

class MailCalendarMLEventDelegate(
    activity: Context,
    snackBarHost: SnackbarHost,
    viewModelObtainer: ViewModelObtainer,
    plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    configuration: Configuration,
    logger: Logger
) {

    /**
     * Lazy, so no presenter is built until one of the plate methods first needs it.
     */
    private val presenter: MLEventViewPresenterImpl by lazy {
        MLEventViewPresenterImpl(
            context = activity,
            plateOwner = plateOwner,
            plateViewOwner = plateViewOwner,
            configuration = configuration,
            logger = logger
        )
    }
    private val actionListener = MailCalendarMLEventActionListener(this)
    private val plateDelegate: EventPlateViewDelegate by lazy {
        MLEventPlateViewDelegate(
            activity = activity,
            snackBarHost = snackBarHost,
            plateActionListener = actionListener,
            viewModelObtainer = viewModelObtainer,
            logger = logger
        )
    }

    fun showPlate() {
        // Absent or unparsable meta logs a warning and returns before any view is created or
        // bound.
        val event = presenter.parseEvent() ?: run {
            log.w("You don't have an event uri info")
            return
        }
        // The view is created and bound to the event before it is fetched; if getPlateView returns
        // null, nothing is attached and no info log is written.
        plateDelegate.createView()
        plateDelegate.bindEvent(event)

        plateDelegate.getPlateView()?.let {
            presenter.attachPlate(it)
            log.i("Apply ML plate")
        }
    }

    fun canShowPlate(): Boolean {
        // The decision is logged unchanged before being returned.
        return presenter.canShowPlate().also {
            log.i("ML plate can be shown = $it")
        }
    }

    fun removePlate() {
        log.i("Call remove ML plate")
        // When the view delegate holds no view, nothing is detached.
        plateDelegate.getPlateView()?.let {
            presenter.detachPlate(it)
        }
    }

    companion object {
        private val log = Log.getLog(MailCalendarMLEventDelegate::class.java)
    }
}
