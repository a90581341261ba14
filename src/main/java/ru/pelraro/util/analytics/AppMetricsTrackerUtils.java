/*
 * Reports a letter's events to the metrics tracker with the letter's id and the current login as
 * parameters. Both public methods build that base map through params; trackTime adds the elapsed
 * time before sending.
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.impl.CommonDataManager;

/** Sends a letter's timings to the app's performance metrics. */
public final class AppMetricsTrackerUtils {

    private AppMetricsTrackerUtils() {
    }

    public static void trackMailLoaded(String event, MailMessageContent content, AppMetricsTracker tracker,
                                       CommonDataManager dataManager, Context context) {
        tracker.trackEvent(event, params(content, dataManager));
    }

    public static void trackTime(String event, MailMessageContent content, AppMetricsTracker tracker,
                                 CommonDataManager dataManager, Context context, long elapsedMillis) {
        Map<String, String> params = params(content, dataManager);
        // Elapsed time goes as a decimal string of milliseconds, for example 1250 becomes "1250".
        params.put("time", String.valueOf(elapsedMillis));
        tracker.trackEvent(event, params);
    }

    private static Map<String, String> params(MailMessageContent content, CommonDataManager dataManager) {
        // A new map on each call lets trackTime add its key without touching any other event's
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put("message_id", content.getId());
        params.put("login", dataManager.getCurrentLogin());
        return params;
    }
}
