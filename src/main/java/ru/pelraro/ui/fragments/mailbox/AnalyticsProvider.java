/*
 * Takes the listener that receives message-screen analytics events.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface AnalyticsProvider {

    void setListener(AnalyticsEventListener listener);
}
