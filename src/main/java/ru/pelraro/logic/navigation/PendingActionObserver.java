/*
 * Bridges a navigation future to an ActivityContextExecutor: a resolved PendingAction goes to the
 * executor, which runs it with its activity.
 */
package ru.pelraro.logic.navigation;

import ru.pelraro.logic.navigation.executor.ActivityContextExecutor;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/** Runs the resolved action through its executor. */
public class PendingActionObserver implements ObservableFuture.Observer<PendingAction> {

    private final ActivityContextExecutor executor;

    public PendingActionObserver(ActivityContextExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onDone(PendingAction action) {
        executor.execute(action);
    }

    /**
     * Errors are dropped, and nothing is run.
     */
    @Override
    public void onError(Throwable error) {
    }
}
