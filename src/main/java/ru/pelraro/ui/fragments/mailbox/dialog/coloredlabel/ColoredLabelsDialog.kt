/*
 * Shows a multi-choice dialog over the mailbox's labels. The Params given to newInstance travel in
 * the arguments as a Serializable, and the checked array starts from selectedIds and follows each
 * toggle. OK sends the ids of the checked labels to the receiver as a string list; Cancel sends
 * nothing.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.my.mail.R
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import java.io.Serializable

/** Picks the labels of a letter among the mailbox's labels; the ids picked are the result. */
class ColoredLabelsDialog : ResultReceiverDialog() {

    class Params(val labels: List<ColoredLabels>, val selectedIds: Set<String>) : Serializable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = requireArguments().getSerializable(EXTRA_PARAMS) as Params
        // The same array is handed to the dialog and changed by the click listener, so OK reads
        // the current picks by index.
        val checked = BooleanArray(params.labels.size) { params.labels[it].id in params.selectedIds }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.toolbar_mailview_action_change_colored_tag)
            .setMultiChoiceItems(params.labels.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val selected = params.labels.filterIndexed { index, _ -> checked[index] }.map { it.id }
                // Ids keep the order of params.labels; with nothing checked, an empty list is
                // sent.
                sendResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED_LABELS, ArrayList(selected)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val EXTRA_PARAMS = "params"
        private const val EXTRA_SELECTED_LABELS = "selected_labels"

        fun newInstance(params: Params) = ColoredLabelsDialog().apply { arguments = bundleOf(EXTRA_PARAMS to params) }
    }
}
