package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

/** Registers its service in the Locator under its class key; the service is created at the first locate. */
public abstract class SetUpServiceLazy<T> implements SetUp {

    private final Class<T> serviceClass;

    protected SetUpServiceLazy(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public abstract T createService(MailApplication context);

    @Override
    public void setUp(MailApplication app) {
        Locator.from(app).registerLazy(serviceClass, () -> createService(app));
    }
}
