/*
 * Holds the app's services keyed by class, either as ready instances or as suppliers that build
 * one on first lookup. Registering either kind replaces the other for the same class, and all
 * access is synchronized on the locator. The static helpers reach the instance held by
 * MailApplication.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import ru.pelraro.MailApplication;

/** The application's services, keyed by class; filled by the start-up set-ups. */
public class Locator {

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Supplier<?>> lazyServices = new HashMap<>();

    public static Locator from(Context context) {
        return ((MailApplication) context.getApplicationContext()).getLocator();
    }

    public static <T> T locate(Context context, Class<T> serviceClass) {
        return from(context).locate(serviceClass);
    }

    public synchronized <T> T locate(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            // The supplier is removed and its result cached, so it runs once and later lookups
            // return the same object.
            Supplier<?> supplier = lazyServices.remove(serviceClass);
            if (supplier == null) {
                throw new IllegalStateException("No service registered for " + serviceClass.getName());
            }
            service = supplier.get();
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    public synchronized <T> void register(Class<T> serviceClass, T service) {
        lazyServices.remove(serviceClass);
        services.put(serviceClass, service);
    }

    public synchronized <T> void registerLazy(Class<T> serviceClass, Supplier<? extends T> supplier) {
        // Dropping a ready instance makes the next lookup build a fresh one from this supplier.
        services.remove(serviceClass);
        lazyServices.put(serviceClass, supplier);
    }
}
