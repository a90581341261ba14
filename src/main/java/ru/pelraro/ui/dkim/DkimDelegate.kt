/*
 * Inflates a shared plate layout with the warning text, hides its action button and lets its close
 * button remove it. The last inflated view is remembered so the same container does not get a
 * second plate.
 */
package ru.pelraro.ui.dkim

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.config.Configuration

/** The warning on top of a letter whose DKIM signature did not pass. */
class DkimDelegate(private val context: Context, configuration: Configuration) {

    private var dkimView: View? = null

    /** Null or "pass" needs no warning. */
    fun shouldShowPlate(dkim: String?) = dkim != null && !dkim.equals(PASS, ignoreCase = true)

    fun showPlate(inflater: LayoutInflater, container: ViewGroup) {
        if (containsDkimView(container)) return
        val view = inflater.inflate(R.layout.mailview_plate, container, false)
        view.findViewById<TextView>(R.id.mailview_plate_text).setText(R.string.dkim_warning_text)
        view.findViewById<View>(R.id.mailview_plate_action).visibility = View.GONE
        view.findViewById<View>(R.id.mailview_plate_close).setOnClickListener { container.removeView(view) }
        dkimView = view
        // Index 0 puts the plate above the other children of the container.
        container.addView(view, 0)
    }

    /**
     * True only while the remembered plate is a direct child of this container. After the plate is
     * closed this is false, so showPlate adds a new one.
     */
    fun containsDkimView(container: ViewGroup) = dkimView?.let { it.parent === container } == true

    private companion object {
        const val PASS = "pass"
    }
}
