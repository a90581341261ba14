/*
 * Lets code ask whatever implements it for its ToolbarManager.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

public interface ToolbarManagerResolver {

    ToolbarManager getToolbarManager();
}
