package ru.pelraro.logic.content;

/** Told how many mails were selected before and after a selection change, and why it changed. */
public interface OnMailItemSelectedListener {

    void onMailItemSelectionChanged(int selectedBefore, int selectedAfter, SelectionChangedReason reason, boolean byUser);

    enum SelectionChangedReason {
        ITEM_CLICK, LONG_ITEM_CLICK, AVATAR_CLICK
    }
}
