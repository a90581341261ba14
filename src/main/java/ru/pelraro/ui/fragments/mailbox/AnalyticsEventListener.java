package ru.pelraro.ui.fragments.mailbox;

/** Receives the message screen's view events and remembers which ones a letter already had. */
public interface AnalyticsEventListener {

    boolean isEventHappened(AnalyticEventId id, String mailMessageId);

    void onAnalyticsEvent(AnalyticEventId id, Object event, String mailMessageId);
}
