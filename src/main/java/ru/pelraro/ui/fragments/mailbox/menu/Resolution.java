package ru.pelraro.ui.fragments.mailbox.menu;

import java.util.HashMap;
import java.util.Map;

/** Which menu items the message screen shows: item id to shown. */
public class Resolution {

    private final Map<Integer, Boolean> mItems;

    public Resolution(HashMap<Integer, Boolean> items) {
        mItems = items;
    }

    public Map<Integer, Boolean> getItems() {
        return mItems;
    }
}
