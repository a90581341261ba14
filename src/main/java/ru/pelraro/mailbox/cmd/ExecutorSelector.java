/*
 * An interface that returns the CommandExecutor registered under a name.
 */
package ru.pelraro.mailbox.cmd;

public interface ExecutorSelector {
    CommandExecutor getSingleCommandExecutor(String name);
}
