/*
 * Base for a unit of work with fixed parameters. execute asks selectCodeExecutor for an executor,
 * which runs onExecute and returns a future that is kept for cancel. cancel runs the onCancelled
 * hook first, then cancels the stored future with interruption.
 */
package ru.pelraro.mailbox.cmd;

public abstract class Command<P, R> implements Cancelable {

    private final P mParams;
    /**
     * Volatile so that a cancel on another thread sees the future set by execute.
     */
    private volatile ObservableFuture<R> mFuture;

    public Command(P params) {
        mParams = params;
    }

    public P getParams() {
        return mParams;
    }

    protected abstract R onExecute(ExecutorSelector selector) throws Exception;

    public CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getSingleCommandExecutor("DEFAULT");
    }

    public ObservableFuture<R> execute(ExecutorSelector selector) {
        mFuture = selectCodeExecutor(selector).execute(this, selector);
        return mFuture;
    }

    @Override
    public void cancel() {
        onCancelled();
        // The future is null until execute runs, so a cancel before that only runs the hook.
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }

    protected void onCancelled() {
    }
}
