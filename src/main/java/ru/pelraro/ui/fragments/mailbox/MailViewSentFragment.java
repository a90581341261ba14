package ru.pelraro.ui.fragments.mailbox;

/** The message screen for a letter of the sent folder. */
public class MailViewSentFragment extends MailViewFragment {
}
