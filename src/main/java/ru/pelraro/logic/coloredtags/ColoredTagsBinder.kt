package ru.pelraro.logic.coloredtags

import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.ui.fragments.view.CustomTagsGroupView

/** Shows at most [limit] tags and an extra tag for the rest; nothing while colored tags are off. */
class ColoredTagsBinder(private val enabled: Boolean, private val limit: Int) {

    fun bind(
        view: CustomTagsGroupView,
        tags: Collection<ColoredLabels>,
        removable: Boolean,
        closeListener: CustomTagsGroupView.OnCloseClickListener,
        extraListener: CustomTagsGroupView.OnExtraTagClickListener,
        onShown: (Boolean) -> Unit
    ) {
        val shown = enabled && tags.isNotEmpty()
        if (shown) {
            view.setTags(tags.take(limit), tags.size - limit, removable, closeListener, extraListener)
        }
        onShown(shown)
    }
}
