/*
 * Shows a single-choice dialog for a letter's transaction category. newInstance stores the
 * header's current category in the arguments, onCreateDialog lists every category plus a trailing
 * "none" entry, and a tap sends the chosen category to the receiver set with setTarget, then
 * closes the dialog.
 */
package ru.pelraro.ui.fragments.mailbox.category

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.ResultReceiverDialog

/** Lets the user pick the letter's category (or none); the choice goes back as "transaction_cat". */
class SelectCategoryDialog : ResultReceiverDialog() {

    fun setTarget(fragment: Fragment, requestCode: RequestCode) = setReceiver(fragment, requestCode)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val categories = MailItemTransactionCategory.values()
        val current = requireArguments().getSerializable(ARG_CATEGORY) as MailItemTransactionCategory?
        val titles = categories.map { getString(it.title) } + getString(R.string.category_none)
        // The "none" entry sits at index categories.size, so it is preselected when there is no
        // current category. With 3 categories, "none" is index 3; tapping it makes getOrNull(3)
        // return null, and that null is what the extra carries.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.toolbar_mailview_action_change_cat)
            .setSingleChoiceItems(titles.toTypedArray(), current?.ordinal ?: categories.size) { dialog, which ->
                sendResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CATEGORY, categories.getOrNull(which)))
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val EXTRA_CATEGORY = "transaction_cat"

        @JvmStatic
        fun newInstance(headerInfo: HeaderInfo, context: Context, viewType: Configuration.CategoryChangeBehavior.ViewType) =
            SelectCategoryDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CATEGORY, headerInfo.mailCategory)
                }
            }
    }
}
