// Stands in for the app metrics library's tracker: each metric is written to the log ("AppMetricsTracker" tag).
package ru.pelraro.appmetricstracker;

import android.util.Log;

import java.util.Map;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;

public final class LogAppMetricsTracker implements AppMetricsTracker {

    @Override
    public void trackEvent(String name, Map<String, String> params) {
        Log.i("AppMetricsTracker", name + " " + params);
    }
}
