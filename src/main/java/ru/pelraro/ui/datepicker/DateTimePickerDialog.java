package ru.pelraro.ui.datepicker;

import java.util.Date;

/** The date and time picker of a screen; the screen hears the picked moment. */
public class DateTimePickerDialog {

    public interface DateTimePickerObserver {
        void onDateTimePicked(Date date, Date pickedDate, String tag);

        void setDatePickerVisible(boolean visible);
    }
}
