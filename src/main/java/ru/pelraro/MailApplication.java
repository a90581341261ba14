package ru.pelraro;

import dagger.hilt.android.HiltAndroidApp;

import ru.pelraro.utils.Locator;

@HiltAndroidApp
public class MailApplication extends Hilt_MailApplication {

    private final Locator locator = new Locator();

    public Locator getLocator() {
        return locator;
    }
}
