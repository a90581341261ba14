/*
 * Runs a Callable as a FutureTask and hands its outcome to observers, whenever they register.
 * Observers that arrive before completion wait in a locked list. done() drains that list and
 * notifies them outside the lock. Observers that arrive afterwards are notified at once on the
 * calling thread.
 */
package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** A future that tells its observers the result, or the error, once it is done. */
public class ObservableFuture<T> extends FutureTask<T> {

    public interface Observer<T> {
        void onDone(T result);

        void onError(Throwable error);
    }

    /**
     * Guarded by its own monitor and emptied by done(), so a queued observer is notified only from
     * that drain.
     */
    private final List<Observer<T>> mObservers = new ArrayList<>();

    public ObservableFuture(Callable<T> callable) {
        super(callable);
    }

    public ObservableFuture<T> observe(Observer<T> observer) {
        synchronized (mObservers) {
            // isDone() is checked under the same lock that done() drains with. So an observer is
            // either queued before the drain or finds the task already finished.
            if (!isDone()) {
                mObservers.add(observer);
                return this;
            }
        }
        notify(observer);
        return this;
    }

    /** The observer is called on the scheduler. */
    public ObservableFuture<T> observe(Executor scheduler, Observer<? super T> observer) {
        // Wraps the observer so that each callback is posted to the scheduler instead of running
        // on the completing or registering thread.
        return observe(new Observer<T>() {
            @Override
            public void onDone(T result) {
                scheduler.execute(() -> observer.onDone(result));
            }

            @Override
            public void onError(Throwable error) {
                scheduler.execute(() -> observer.onError(error));
            }
        });
    }

    @Override
    protected void done() {
        List<Observer<T>> observers;
        synchronized (mObservers) {
            observers = new ArrayList<>(mObservers);
            mObservers.clear();
        }
        for (Observer<T> observer : observers) {
            notify(observer);
        }
    }

    private void notify(Observer<T> observer) {
        T result;
        try {
            // get() does not block here, because notify runs only once the task is done. On a
            // cancelled task get() throws CancellationException, which the second catch passes on
            // as the error.
            result = get();
        } catch (ExecutionException e) {
            observer.onError(e.getCause());
            return;
        } catch (Exception e) {
            observer.onError(e);
            return;
        }
        observer.onDone(result);
    }
}
