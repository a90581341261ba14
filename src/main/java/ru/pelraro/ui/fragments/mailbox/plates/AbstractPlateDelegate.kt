/*
 * Base for plates shown above a letter. A subclass supplies the text, an optional action and
 * whether the plate applies; the base inflates the view and hands it to the view owner. showPlate
 * returns early while a view is held, so at most one is added at a time. removePlate asks the
 * owner to drop the view and clears the reference, so a later showPlate builds a fresh view.
 * onDestroyView only clears the reference and does not call the owner.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta

/**
 * A plate above the letter: shown through the [PlateViewOwner] when [canShowPlate] says so.
 */
abstract class AbstractPlateDelegate(
    protected val context: Context,
    private val plateViewOwner: PlateViewOwner
) {

    interface PlateOwner {
        fun getEventMlMeta(): String?
        fun getMessageKey(): String
        fun getMailPaymentsMeta(): MailPaymentsMeta?
    }

    interface PlateViewOwner {
        fun addPlateView(view: View)
        fun removeBottomView(view: View)
    }

    /**
     * Non-null only between showPlate and the next removePlate or onDestroyView.
     */
    private var plateView: View? = null

    /**
     * showPlate itself does not check this.
     */
    abstract fun canShowPlate(): Boolean

    /** The plate's text. */
    protected abstract fun getPlateText(): CharSequence

    /** The action button's click; null leaves the plate without an action. */
    protected open fun onActionClicked(): (() -> Unit)? = null

    fun showPlate() {
        if (plateView != null) return
        val view = LayoutInflater.from(context).inflate(R.layout.mailview_plate, null)
        view.findViewById<TextView>(R.id.mailview_plate_text).text = getPlateText()
        val action = view.findViewById<View>(R.id.mailview_plate_action)
        val onAction = onActionClicked()
        // With no action the button is hidden; otherwise the lambda is fetched once here and
        // reused for every click.
        if (onAction == null) action.visibility = View.GONE else action.setOnClickListener { onAction() }
        // Closing takes the same path as removePlate.
        view.findViewById<View>(R.id.mailview_plate_close).setOnClickListener { removePlate() }
        plateView = view
        plateViewOwner.addPlateView(view)
    }

    fun removePlate() {
        // Nothing reaches the owner when no view is held.
        plateView?.let { plateViewOwner.removeBottomView(it) }
        plateView = null
    }

    open fun onDestroyView() {
        plateView = null
    }

    open fun onHeaderInfoUpdated() {}

    open fun onRestoreState(savedInstanceState: Bundle) {}

    open fun onSaveInstanceState(outState: Bundle) {}
}
