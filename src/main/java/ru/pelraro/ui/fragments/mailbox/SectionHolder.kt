/*
 * Wraps a SectionedListAdapter. A list of sections is removed from it as a copy, and a single
 * section is wrapped in SectionedListAdapter.Section and passed to adapter.a. b and c flip a
 * section's hidden flag and then refresh the whole adapter.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter

/** Adds, removes, shows and hides the side menu's sections in its adapter. */
class SectionHolder(private val adapter: SectionedListAdapter) {

    /**
     * toList hands the adapter its own copy, not the caller's list.
     */
    fun a(sections: List<OptionSection<*>>) = adapter.remove(sections.toList())

    fun a(section: OptionSection<*>) = adapter.a(SectionedListAdapter.Section(section))

    fun b(section: OptionSection<*>, animate: Boolean = false) = setHidden(section, false)

    fun c(section: OptionSection<*>, animate: Boolean = false) = setHidden(section, true)

    fun d(section: OptionSection<*>, refreshAdapter: Boolean) {
        // Unlike a(section), this refreshes the adapter only when asked to.
        adapter.a(SectionedListAdapter.Section(section))
        if (refreshAdapter) adapter.notifyDataSetChanged()
    }

    private fun setHidden(section: OptionSection<*>, hidden: Boolean) {
        section.setHidden(hidden)
        // A full refresh, which redraws every row.
        adapter.notifyDataSetChanged()
    }
}
