package ru.pelraro.appmetricstracker.api;

import java.util.Map;

/** Sends the app's performance metrics. */
public interface AppMetricsTracker {

    void trackEvent(String name, Map<String, String> params);
}
