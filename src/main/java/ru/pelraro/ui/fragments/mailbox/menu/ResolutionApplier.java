package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/** Shows and hides the items of a menu as a resolution says; items it does not name stay as they are. */
public class ResolutionApplier {

    public ResolutionApplier(Context context) {
    }

    public void apply(Menu menu, Resolution resolution) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Boolean visible = resolution.isVisible(item.getItemId());
            if (visible != null) {
                item.setVisible(visible);
            }
        }
    }
}
