package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;

/** An activity that offers fast replies under a letter. */
public interface SmartReplyInterface {

    FastReplyMode getFastReplyMode();
}
