/*
 * Registers a new SessionTracker during setup through the application's own getLocator.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.analytics.SessionTracker;

class SetUpSessionTracker implements SetUp {
    @Override
    public void setUp(MailApplication app) {
        app.getLocator().register(SessionTracker.class, new SessionTracker());
    }
}
