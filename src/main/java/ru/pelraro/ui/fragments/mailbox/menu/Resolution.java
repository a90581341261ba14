package ru.pelraro.ui.fragments.mailbox.menu;

import java.util.Map;

/** Which menu items of the message screen are shown, by item id. */
public class Resolution {

    private final Map<Integer, Boolean> visibility;

    public Resolution(Map<Integer, Boolean> visibility) {
        this.visibility = visibility;
    }

    public Boolean isVisible(int itemId) {
        return visibility.get(itemId);
    }
}
