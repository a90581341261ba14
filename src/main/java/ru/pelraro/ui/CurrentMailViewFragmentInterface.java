package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/** A host of message screens that knows which of them is on screen. */
public interface CurrentMailViewFragmentInterface {

    MailViewFragment getCurrentMailViewFragment();
}
