package ru.pelraro.analytics;

/** Names of the timings tracked for a letter opened from a push. */
public class PerformanceEvents {

    public static String getOpenMailFromPush(String messageId) {
        return "open_mail_from_push_" + messageId;
    }

    public static String getLoadMailFromPush(String messageId) {
        return "load_mail_from_push_" + messageId;
    }
}
