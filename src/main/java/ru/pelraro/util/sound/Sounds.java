package ru.pelraro.util.sound;

import com.my.mail.R;

/** The app's short interface sounds. */
public final class Sounds {

    private Sounds() {
    }

    public static int getSelectionSound() {
        return R.raw.selection;
    }
}
