/*
 * Keeps one CommandExecutor per name for as long as the arbiter lives; cancelAll reaches only
 * executors created so far.
 */
package ru.pelraro.arbiter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/** Gives each named executor one thread of that name, and cancels every command in flight. */
public class RequestArbiter implements ExecutorSelector {

    private final Map<String, CommandExecutor> mExecutors = new ConcurrentHashMap<>();

    @Override
    public CommandExecutor getSingleCommandExecutor(String name) {
        // computeIfAbsent on the concurrent map creates each executor atomically, so callers
        // racing with the same name share one executor and one thread.
        return mExecutors.computeIfAbsent(name,
                key -> new CommandExecutor(Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, key))));
    }

    public void cancelAll() {
        for (CommandExecutor executor : mExecutors.values()) {
            executor.cancelAll();
        }
    }
}
