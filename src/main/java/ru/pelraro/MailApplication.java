package ru.pelraro;

import android.app.Application;

import ru.pelraro.utils.Locator;

public class MailApplication extends Application {

    private final Locator locator = new Locator();

    public Locator getLocator() {
        return locator;
    }
}
