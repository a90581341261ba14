package ru.pelraro.error_resolver.interceptor;

import java.util.concurrent.Callable;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/** The outcome of a command that the DataManager started: get() gives its result or throws its error. */
public class CommandFutureResult<T> extends ObservableFuture<T> {

    public CommandFutureResult(Callable<T> callable) {
        super(callable);
    }
}
