package ru.pelraro.ui.datepicker;

import androidx.fragment.app.Fragment;

/** While a date picker covers a screen, the screen's menu is hidden. */
public final class DatePickerController {

    private DatePickerController() {
    }

    public static void onVisibilityChanged(Fragment fragment, boolean pickerVisible) {
        fragment.setMenuVisibility(!pickerVisible);
    }
}
