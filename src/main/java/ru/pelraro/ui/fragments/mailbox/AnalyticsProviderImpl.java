/*
 * Keeps the listener last set; each call replaces the one before it.
 */
package ru.pelraro.ui.fragments.mailbox;

public class AnalyticsProviderImpl implements AnalyticsProvider {

    private AnalyticsEventListener listener;

    @Override
    public void setListener(AnalyticsEventListener listener) {
        this.listener = listener;
    }
}
