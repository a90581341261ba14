/*
 * Binds an activity to one configuration. updateToolbar shows the up button with the configured
 * icon and asks the activity to rebuild its options menu.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Applies a toolbar configuration to the activity's action bar. */
public class ToolbarManager {

    private final AppCompatActivity activity;
    private final ToolbarConfiguration configuration;

    public ToolbarManager(AppCompatActivity activity, ToolbarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    public ToolbarConfiguration getToolbarConfiguration() {
        return configuration;
    }

    public void updateToolbar() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(configuration.getNavigationIconRes());
        }
        // Runs even when there is no support action bar; the activity recreates its menu on its
        // next menu pass.
        activity.invalidateOptionsMenu();
    }
}
