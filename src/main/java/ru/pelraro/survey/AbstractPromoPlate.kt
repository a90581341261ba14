/*
 * Sizes a bottom drawer sheet to a percentage of the screen height on every start, and calls
 * onSheetShown only the first time an instance starts.
 */
package ru.pelraro.survey

import android.view.View
import ru.pelraro.ui.promosheet.BottomDrawerSheet

/** A promo bottom sheet of a given share of the screen's height. */
abstract class AbstractPromoPlate : BottomDrawerSheet() {
    private var shown = false

    abstract fun getLayoutId(): Int

    override val layoutResId: Int get() = getLayoutId()

    open fun getHeightPercent(): Int = 50

    open fun onSheetShown() {}

    open fun dismissSheet() = dismiss()

    override fun onDismissRequested() = dismissSheet()

    fun getBottomSheetContainer(): View? = getBottomDrawer()

    override fun onStart() {
        super.onStart()
        // The height is in pixels and uses integer division: on a 2000-pixel screen with the
        // default 50, the drawer gets 2000 * 50 / 100 = 1000.
        getBottomDrawer()?.let { it.layoutParams.height = resources.displayMetrics.heightPixels * getHeightPercent() / 100 }
        // Later starts, such as returning from the background, resize the drawer again but do not
        // repeat onSheetShown.
        if (!shown) {
            shown = true
            onSheetShown()
        }
    }
}
