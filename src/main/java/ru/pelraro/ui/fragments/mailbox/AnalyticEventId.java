/*
 * The view events the message screen reports: scrolling and smart replies shown.
 */
package ru.pelraro.ui.fragments.mailbox;

public enum AnalyticEventId {
    MESSAGE_VIEW_SCROLL,
    MESSAGE_VIEW_SMART_REPLY_SHOWN
}
