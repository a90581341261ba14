/*
 * On each start, routes the dialog's outside-touch view to onBackgroundClick and converts
 * peekHeight from dp to pixels for the sheet behaviour. It expands the sheet if isFullScreen
 * returns true. closeSheet and the default outside tap both go through onDismissRequested, which a
 * subclass can override.
 */
package ru.pelraro.ui.promosheet

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet ("drawer") with its own layout; a tap outside it or closeSheet() dismisses it. */
abstract class BottomDrawerSheet : BottomSheetDialogFragment() {

    abstract val layoutResId: Int

    /** In dp. */
    open val peekHeight: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener { onBackgroundClick() }
        getBottomSheetBehavior()?.let {
            // At density 2.5, a peekHeight of 120 dp becomes 300 px; the default of 0 gives 0.
            it.peekHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, peekHeight.toFloat(), resources.displayMetrics
            ).toInt()
            if (isFullScreen()) it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    open fun isFullScreen(): Boolean = false

    open fun onBackgroundClick() = closeSheet()

    open fun onDismissRequested() = dismiss()

    fun closeSheet() = onDismissRequested()

    /**
     * Null when there is no dialog. getBottomSheetBehavior is then null too, and onStart skips the
     * behaviour setup.
     */
    fun getBottomDrawer(): View? = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? = getBottomDrawer()?.let { BottomSheetBehavior.from(it) }
}
