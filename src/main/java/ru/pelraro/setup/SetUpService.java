package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

/** Creates its service at once and registers it in the Locator under its class key. */
public abstract class SetUpService<T> implements SetUp {

    private final Class<T> serviceClass;

    protected SetUpService(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public abstract T createService(MailApplication context);

    @Override
    public void setUp(MailApplication app) {
        Locator.from(app).register(serviceClass, createService(app));
    }
}
