/*
 * Provides the Navigator as a MailAppNavigator built from the application context, the
 * RequestArbiter and the UniversalLinkManager, each located through Locator when the service is
 * created.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.navigation.MailAppNavigator;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.utils.Locator;

public class SetUpNavigator extends SetUpServiceLazy<Navigator> {

    public SetUpNavigator() {
        super(Navigator.class);
    }

    @Override
    public Navigator createService(MailApplication context) {
        // Both dependencies are looked up at creation time, so their set-ups must already have
        // registered them.
        return new MailAppNavigator(context, Locator.locate(context, RequestArbiter.class), Locator.locate(context, UniversalLinkManager.class));
    }
}
