package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Map;

/** Shows and hides the menu's items as the resolution says; items it doesn't name stay as they are. */
public class ResolutionApplier {

    public ResolutionApplier(Context context) {
    }

    public void apply(Menu menu, Resolution resolution) {
        for (Map.Entry<Integer, Boolean> item : resolution.getItems().entrySet()) {
            MenuItem menuItem = menu.findItem(item.getKey());
            if (menuItem != null) {
                menuItem.setVisible(item.getValue());
            }
        }
    }
}
