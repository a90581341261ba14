/*
 * Base for bottom-sheet dialog fragments: subclasses supply a layout, a drawer type and a
 * collapsed-height percentage. That percentage sets the sheet's peek height when the dialog is
 * created. Callers can attach state listeners through BottomSheetCallbackBuilder, remove callbacks
 * or expand the sheet, all through the dialog's behaviour. ActivityComponent builds the
 * new-actions presenter with a view type chosen by configuration.
 */
package ru.pelraro.ui.portal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.interactor.InteractorFactoryImpl
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenter
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenterImpl
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType

/** A drawer that slides up from the bottom of its activity, showing the layout of [getLayoutId]. */
abstract class BottomDrawerFragment : BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun getDrawerType(): DrawerType

    /** Share of the screen's height, in percent, that the collapsed drawer may take (the drawer's whole content at 100). */
    abstract fun getCollapsedHeight(): Int

    open fun onResumeAction() {}

    open fun onAttachmentAction() {}

    /**
     * Each read asks the current dialog. Before onCreateDialog, or after the dialog is gone,
     * requireDialog throws, so the callback and expand methods share that rule.
     */
    private val behavior: BottomSheetBehavior<*>
        get() = (requireDialog() as BottomSheetDialog).behavior

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            (it as BottomSheetDialog).behavior.peekHeight = resources.displayMetrics.heightPixels * getCollapsedHeight() / 100
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    fun addBottomSheetCallback(build: BottomSheetCallbackBuilder.() -> Unit) {
        // The block configures a fresh builder before it is registered; if it calls onStateChanged
        // more than once, only the last listener counts.
        behavior.addBottomSheetCallback(BottomSheetCallbackBuilder().apply(build))
    }

    fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        behavior.removeBottomSheetCallback(callback)
    }

    fun expandDrawer() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns a new component on each call; requireActivity throws when the fragment is detached.
     */
    fun requireActivityComponent(): ActivityComponent = ActivityComponent(requireActivity())

    class BottomSheetCallbackBuilder : BottomSheetBehavior.BottomSheetCallback() {
        private var stateListener: ((View, Int) -> Unit)? = null

        fun onStateChanged(listener: (View, Int) -> Unit) {
            stateListener = listener
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            stateListener?.invoke(bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /** Creates the presenters of the drawers shown over [activity]. */
    class ActivityComponent(private val activity: FragmentActivity) {
        fun createNewActionsPresenter(view: NewActionsPresenter.View): NewActionsPresenter =
            NewActionsPresenterImpl(view, ActionsViewType.values().firstOrNull {
                it.name.equals(ConfigurationRepository.from(activity).getConfiguration().getNewActionsConfig().actionsViewType, true)
            } ?: ActionsViewType.LINEAR, InteractorFactoryImpl(activity))
    }
}
