/*
 * Backs a list in which each position is one OptionSection. Sections are added through a(Section),
 * which unwraps the Section holder, and taken out through remove; both notify observers so the
 * list redraws. getView asks the section for a fresh view on every call.
 */
package ru.pelraro.ui.fragments.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A list of sections, one entry each; a hidden section's entry shows nothing. */
open class SectionedListAdapter : BaseAdapter() {

    class Section(val section: OptionSection<*>)

    private val sections = mutableListOf<OptionSection<*>>()

    fun a(section: Section) {
        sections.add(section.section)
        notifyDataSetChanged()
    }

    fun getSection(position: Int): OptionSection<*> = sections[position]

    fun remove(removed: Collection<OptionSection<*>>) {
        // removeAll compares with equals, which OptionSection leaves as identity, so the very
        // instances that were added must be passed.
        sections.removeAll(removed)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = sections.size

    override fun getItem(position: Int): Any = sections[position]

    /**
     * Ids are positions, so they shift for every section after a removed one.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * convertView is not reused, so the section's current hidden flag and entries show each time
     * the row is drawn.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = sections[position].createView(parent)
}

class OptionsAdapter : SectionedListAdapter() {

    class OptionItemInfo(val title: String, val onClick: () -> Unit)
}
