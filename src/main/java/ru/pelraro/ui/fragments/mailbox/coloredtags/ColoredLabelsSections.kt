/*
 * Connects the colored-labels part of a mail view header to a ColoredTagsViewModel scoped to the
 * owning MailViewFragment. onCreateView (or attach) binds the viewmodel to the fragment's message
 * id and folder, looks up the tags layout, divider and bottom space in the header, and subscribes
 * to four viewmodel streams with the fragment as observer. Tag lists flow through
 * ColoredTagsBinder into the layout. Visibility reports from the binder and from the empty-state
 * stream both go through onTagsShown. Picker results come back through applySelectedLabels.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.my.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.logic.coloredtags.ColoredTagsBinder
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog
import ru.pelraro.ui.fragments.view.CustomTagsGroupView
import ru.pelraro.utils.getStringSet

class ColoredLabelsSections(
    private val fragment: MailViewFragment, private val coloredTagsConfig: Configuration.ColoredTagsConfig,
    private val onShownAction: OnVisibilityListener

) {
    /**
     * Called each time onTagsShown runs, with the same flag it applies to the three views.
     */
    interface OnVisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    /**
     * fragment.viewModels() creates the instance lazily, scoped to the fragment.
     */
    val viewModel: ColoredTagsViewModel by fragment.viewModels()

    /**
     * These three views stay null until onCreateView runs; every use goes through a safe call, so
     * earlier calls change nothing.
     */
    private var tagsView: CustomTagsGroupView? = null
    private var divider: View? = null
    private var bottomSpace: View? = null
    /**
     * Params of the snackbar this section showed last, kept so an undo snackbar can replace it.
     */
    private var shownSnackbar: SnackbarParams? = null

    /**
     * The listeners are built once and reused on every bind.
     */
    private val closeClickListener = RemoveListener(viewModel)
    private val extraTagClickListener = ExtraTagClickListener(this)
    private val undoClickListener = UndoClickListener(this)
    private val tagsBinder =
        ColoredTagsBinder(coloredTagsConfig.isEnabled(), coloredTagsConfig.tagsLimit())

    /**
     * Enabled config with isGone false shows the space; disabled config hides it whatever isGone
     * is.
     */
    fun updateBottomSpace(isGone: Boolean) {
        bottomSpace?.isVisible = coloredTagsConfig.isEnabled() && !isGone
    }

    /**
     * Reads the string set stored under "selected_labels" and hands it to the viewmodel as the new
     * selection.
     */
    fun applySelectedLabels(data: Intent) {
        val selectedLabels = data.getStringSet("selected_labels")
        viewModel.onLabelsSelected(selectedLabels)
    }

    /**
     * Views are looked up before subscribing, so a value delivered right away can reach them.
     * Returns the fragment this section was built with.
     */
    fun onCreateView(header: ViewGroup): MailViewFragment {
        val messageId = fragment.mailMessageIdOrEmpty
        viewModel.bindMessage(messageId, fragment.folderId)
        tagsView = header.findViewById(R.id.colored_tags_layout)
        divider = header.findViewById(R.id.colored_tags_layout_divider)
        bottomSpace = header.findViewById(R.id.colored_tags_bottom_space)
        fragment.observe(viewModel.tags(), ::bindTags)
        fragment.observe(viewModel.snackbars(), ::showSnackbar)
        fragment.observe(viewModel.changeTagsDialogs(), ::openChangeTagsDialog)
        fragment.observe(viewModel.tagsEmpty(), ::onTagsEmpty)
        return fragment
    }

    /**
     * Same as onCreateView, with the returned fragment discarded.
     */
    fun attach(header: ViewGroup) {
        onCreateView(header)
    }

    /** The divider above the labels shows only while the labels do. */
    fun setDividerVisible(isVisible: Boolean) {
        divider?.isVisible = isVisible && tagsView?.isVisible == true
    }

    fun getLabelsSection() = this

    /** Opens the labels picker. */
    fun showPicker(fromMenu: Boolean) {
        viewModel.onExtraTagsClick(fromMenu)
    }

    private fun bindTags(tags: Collection<ColoredLabels>) {
        // Without the tags view, the tag list is dropped.
        val tagsView = tagsView ?: return

        // The binder reports visibility back through onTagsShown.
        tagsBinder.bind(
            tagsView,
            tags,
            true,
            closeClickListener,
            extraTagClickListener,
            ::onTagsShown
        )
    }

    /**
     * Reached from an extra-tag tap; it passes fromMenu as false, while showPicker passes the
     * caller's flag.
     */
    private fun hideTags() {
        viewModel.onExtraTagsClick(false)
    }

    private fun undoChanges() {
        viewModel.undo()
    }

    private fun onTagsEmpty(isTagsEmpty: Boolean) {
        onTagsShown(!isTagsEmpty)
    }

    /**
     * Sets all three views from one flag and ignores config, so a later updateBottomSpace or
     * setDividerVisible can narrow them again.
     */
    private fun onTagsShown(isVisible: Boolean) {
        onShownAction.onVisibilityChanged(isVisible)
        divider?.isVisible = isVisible
        tagsView?.isVisible = isVisible
        bottomSpace?.isVisible = isVisible
    }

    /**
     * The dialog is shown in a back-stack transaction on the parent fragment manager, and its
     * result goes to the fragment under CHANGE_COLORED_LABELS.
     */
    private fun openChangeTagsDialog(params: ColoredLabelsDialog.Params) {
        val transaction = fragment.parentFragmentManager.beginTransaction()
            .addToBackStack(null)
        val dialog = ColoredLabelsDialog.newInstance(params)
        dialog.setReceiver(fragment, RequestCode.CHANGE_COLORED_LABELS)
        dialog.show(transaction, DIALOG_TAG)
    }

    private fun showSnackbar(snackbarParam: ColoredTagsViewModel.SnackbarParams) {
        // The hosting activity must implement SnackbarUpdater, or the cast throws.
        val snackbarUpdater = (fragment.activity as SnackbarUpdater)
        val params = SnackbarParams()
            .message(fragment.getString(snackbarParam.messageRes()))
            .duration(1500)
            .prepare()

        // On the first undo snackbar nothing is recorded yet, so the new params are passed as both
        // old and new.
        if (snackbarParam.isUndoAvailable()) {
            params.action(
                fragment.getString(R.string.undo_button),
                undoClickListener
            )
            // Replaces the snackbar this section showed last, so repeated changes don't stack.
            snackbarUpdater.updateSnackbar(shownSnackbar ?: params, params)
        } else {
            snackbarUpdater.showSnackbar(params)
        }
        // This is recorded in both branches, so the next undo snackbar replaces this one even if
        // it had no undo action.
        shownSnackbar = params
    }

    internal class ExtraTagClickListener(private val host: ColoredLabelsSections) : CustomTagsGroupView.OnExtraTagClickListener {
        override fun onExtraTagsClick() {
            host.hideTags()
        }
    }

    private class RemoveListener(private val host: ColoredTagsViewModel) : CustomTagsGroupView.OnCloseClickListener {
        override fun onCloseClick(tag: ColoredLabels) {
            host.removeTag(tag)
        }
    }

    internal class UndoClickListener(private val host: ColoredLabelsSections)  : View.OnClickListener {
        override fun onClick(v: View?) {
            host.undoChanges()
        }
    }

    companion object {
        private const val DIALOG_TAG = "CHANGE_COLORED_TAG_DIALOG"
    }
}
