/*
 * Each command's onExecute is wrapped in an ObservableFuture, and the command is recorded in a
 * concurrent set before the future is submitted. The overridden done removes it again. cancelAll
 * walks that set and cancels each command still recorded.
 */
package ru.pelraro.mailbox.cmd;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/** Runs commands on one executor and keeps those in flight, so they can be cancelled. */
public class CommandExecutor {

    private final ExecutorService mExecutor;
    private final Set<Command<?, ?>> mRunning = ConcurrentHashMap.newKeySet();

    public CommandExecutor(ExecutorService executor) {
        mExecutor = executor;
    }

    public <R> ObservableFuture<R> execute(Command<?, R> command, ExecutorSelector selector) {
        ObservableFuture<R> future = new ObservableFuture<R>(() -> command.onExecute(selector)) {
            @Override
            protected void done() {
                // Dropping the command here keeps finished commands out of cancelAll.
                mRunning.remove(command);
                super.done();
            }
        };
        // Adding before submission keeps a fast task's done removal from running ahead of this add
        // and leaving a stale entry.
        mRunning.add(command);
        mExecutor.execute(future);
        return future;
    }

    public void cancelAll() {
        // A ConcurrentHashMap key set tolerates done removing entries during this loop.
        for (Command<?, ?> command : mRunning) {
            command.cancel();
        }
    }
}
