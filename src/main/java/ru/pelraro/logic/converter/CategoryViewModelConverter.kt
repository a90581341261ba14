/*
 * Turns a header's mail category into the category view's data: the same icon in every case, a
 * colour resolved from a resource, a title and a type. With no category it gives a placeholder in
 * the secondary icon colour, titled with the add-category string, with type EMPTY.
 */
package ru.pelraro.logic.converter

import android.content.Context
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel

object CategoryViewModelConverter {
    @JvmStatic
    fun convert(headerInfo: HeaderInfo, context: Context): CategoryViewModel {
        // A null category returns the EMPTY model here, so the lines below always have a category.
        val category = headerInfo.mailCategory
            ?: return CategoryViewModel(R.drawable.ic_all_apps, ContextCompat.getColor(context, R.color.icon_secondary),
                R.string.add_mail_category, CategoryViewModel.Type.EMPTY)
        // isPrimary alone chooses between PRIMARY and SECONDARY.
        val type = if (category.isPrimary) CategoryViewModel.Type.PRIMARY else CategoryViewModel.Type.SECONDARY
        return CategoryViewModel(R.drawable.ic_all_apps, ContextCompat.getColor(context, category.color), category.title, type)
    }
}
