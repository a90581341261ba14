/*
 * Registers an interceptor holder and a network service factory in the Locator, building the
 * factory from that holder and the TlsManager already registered there.
 */
package ru.pelraro.setup;

import java.util.Collections;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.util.NetworkServiceFactoryImpl;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.utils.Locator;

class SetUpNetworkServiceFactory implements SetUp {
    @Override
    public void setUp(MailApplication app) {
        Locator locator = Locator.from(app);
        // The holder starts with an empty list of interceptors.
        locator.register(NetworkServiceInterceptorsHolder.class, new NetworkServiceInterceptorsHolder(Collections.emptyList()));
        // This relies on TlsManager already being in the Locator, which SetUpSSL puts there.
        locator.register(NetworkServiceFactory.class, new NetworkServiceFactoryImpl(app,
                locator.locate(NetworkServiceInterceptorsHolder.class), locator.locate(TlsManager.class)));
    }
}
