/*
 * Lets a screen report whether smart replies are turned on for it.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface Replyable {

    boolean isSmartReplyEnabled();
}
