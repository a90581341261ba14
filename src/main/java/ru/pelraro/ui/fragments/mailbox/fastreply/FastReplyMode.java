/*
 * Lists the two fast-reply modes that can be reported: none or smart reply.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

public enum FastReplyMode {
    NONE, SMART_REPLY
}
