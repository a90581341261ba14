/*
 * Declares a single no-argument cancel operation, which Command implements to stop its work.
 */
package ru.pelraro.mailbox.cmd;

public interface Cancelable {
    void cancel();
}
