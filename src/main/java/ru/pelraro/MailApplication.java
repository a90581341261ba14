/*
 * Application entry point: on create it initialises Portal with itself, then runs every SetUp from
 * SetUpFactory in the order returned, and keeps one Locator per application instance for
 * getLocator.
 */
package ru.pelraro;

import dagger.hilt.android.HiltAndroidApp;

import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpFactory;
import ru.pelraro.utils.Locator;

@HiltAndroidApp
public class MailApplication extends Hilt_MailApplication {

    private final Locator locator = new Locator();

    @Override
    public void onCreate() {
        super.onCreate();
        Portal.INSTANCE.init(this);
        for (SetUp setUp : new SetUpFactory().createAllSetUps()) {
            setUp.setUp(this);
        }
    }

    public Locator getLocator() {
        return locator;
    }
}
