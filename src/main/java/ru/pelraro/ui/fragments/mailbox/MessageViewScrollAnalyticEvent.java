package ru.pelraro.ui.fragments.mailbox;

/** The letter was scrolled to its end. */
public class MessageViewScrollAnalyticEvent {
}
