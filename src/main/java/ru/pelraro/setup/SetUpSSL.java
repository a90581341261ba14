/*
 * Registers one TlsManager, made from the application, in the Locator, where the network service
 * factory setup looks it up.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.utils.Locator;

class SetUpSSL implements SetUp {
    @Override
    public void setUp(MailApplication app) {
        Locator.from(app).register(TlsManager.class, new TlsManager(app));
    }
}
