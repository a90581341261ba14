/*
 * Inflates the ML event plate, wires its add and close buttons for one event and hands the view
 * out. createView must run before bindEvent, since bindEvent does nothing while no view exists.
 * Binding again replaces both click listeners, so the plate acts on the last event bound.
 */
package ru.pelraro.calendar.ui.view.ml

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.my.mail.R
import ru.pelraro.calendar.data.MLEvent
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.features.SnackbarHost

class MLEventPlateViewDelegate(
    private val activity: Context,
    private val snackBarHost: SnackbarHost,
    private val plateActionListener: EventPlateViewDelegate.PlateActionListener,
    private val viewModelObtainer: ViewModelObtainer,
    private val logger: Logger
) : EventPlateViewDelegate {

    private var plateView: View? = null

    override fun createView() {
        // Inflated without a parent, so the layout root's layout params apply only once a caller
        // adds it to a container.
        plateView = LayoutInflater.from(activity).inflate(R.layout.ml_event_plate, null)
    }

    override fun bindEvent(event: MLEvent) {
        val view = plateView ?: return
        view.findViewById<View>(R.id.ml_event_plate_add).setOnClickListener {
            logger.d("Add ML event of ${event.messageId}")
            try {
                // Any app that handles ACTION_VIEW for the URI may open it; when none does, the
                // exception is caught and a snackbar with the no-calendar text is shown instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.eventUri)))
            } catch (e: ActivityNotFoundException) {
                snackBarHost.showSnackbar(activity.getString(R.string.ml_event_plate_no_calendar), false)
            }
        }
        // Closing is only reported to the listener; this class neither removes nor hides the view.
        view.findViewById<View>(R.id.ml_event_plate_close).setOnClickListener { plateActionListener.onPlateClosed() }
    }

    override fun getPlateView(): View? = plateView
}
