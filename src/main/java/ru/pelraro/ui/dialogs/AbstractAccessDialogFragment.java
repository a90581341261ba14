package ru.pelraro.ui.dialogs;

/** A result dialog of an edit of messages; the receiver hears OK when the user agreed. */
public abstract class AbstractAccessDialogFragment extends ResultReceiverDialog {
}
