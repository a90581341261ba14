/*
 * Exposes a list of quick-action holders; ActionsAdapterImpl implements it.
 */
package ru.pelraro.ui.fragments.view.quickactions

interface ActionsAdapter {
    fun getActions(): List<QuickActionsAdapter.ActionHolder>
}
