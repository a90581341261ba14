/*
 * A callback that reports whether a command succeeded.
 */
package ru.pelraro.mailbox.cmd;

public interface OnCommandCompleted {
    void onCommandCompleted(boolean success);
}
