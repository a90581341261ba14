/*
 * Draws side-menu sections as vertical stacks of views. OptionSection keeps the entries and the
 * hidden flag and builds a fresh LinearLayout on each createView call, while each subclass decides
 * how one entry looks. Neither setter redraws anything, so the owning adapter must be told to
 * refresh before a change shows.
 */
package ru.pelraro.ui.fragments.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** A section of the side menu: its entries one under another, or nothing while it is hidden. */
abstract class OptionSection<T>(protected val context: Context, private var entries: List<T>) {

    private var hidden = false

    fun isHidden(): Boolean = hidden

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }

    fun setEntries(entries: List<T>) {
        this.entries = entries
    }

    /**
     * A new layout is made on every call; a hidden section still returns this layout, only empty,
     * so its list position keeps a view.
     */
    fun createView(parent: ViewGroup): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        if (!hidden) entries.forEach { addView(createEntryView(it)) }
    }

    protected abstract fun createEntryView(entry: T): View

    protected fun text(value: String) = TextView(context).apply {
        text = value
        // setPadding takes pixels, so the 48 and 32 gaps look smaller on denser screens.
        setPadding(48, 32, 48, 32)
    }
}

open class FolderListSection(context: Context, items: List<OptionsAdapter.OptionItemInfo>) :
    OptionSection<OptionsAdapter.OptionItemInfo>(context, items) {
    /**
     * A tap on the title runs that item's own callback.
     */
    override fun createEntryView(entry: OptionsAdapter.OptionItemInfo): View =
        text(entry.title).apply { setOnClickListener { entry.onClick() } }
}

open class AccountSettingsSection(activity: Activity, items: List<OptionsAdapter.OptionItemInfo>) : FolderListSection(activity, items)

/**
 * Wraps its one item in a single-entry list.
 */
class SecurityOptionSection(activity: Activity, item: OptionsAdapter.OptionItemInfo) : AccountSettingsSection(activity, listOf(item))

/**
 * isSignOutEnabled is only carried here; the views are built as in FolderListSection.
 */
class LeelooSignOutOptionSection(context: Context, items: List<OptionsAdapter.OptionItemInfo>, val isSignOutEnabled: Boolean) :
    FolderListSection(context, items)

class OptionDivider(val title: String)

class OptionDividerSection(activity: Activity, divider: OptionDivider) : OptionSection<OptionDivider>(activity, listOf(divider)) {
    override fun createEntryView(entry: OptionDivider): View = text(entry.title).apply { setTypeface(typeface, Typeface.BOLD) }
}

class EmptyOptionDivider

class EmptyOptionDividerSection(activity: Activity, divider: EmptyOptionDivider) :
    OptionSection<EmptyOptionDivider>(activity, listOf(divider)) {
    /**
     * The entry is a blank view at least 24 pixels high, used as a gap.
     */
    override fun createEntryView(entry: EmptyOptionDivider): View = View(context).apply { minimumHeight = 24 }
}
