/*
 * Supplies an Executor that posts each task to a Handler on the main looper, so tasks run on the
 * main thread.
 */
package ru.pelraro.mailbox.cmd;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Schedulers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Schedulers() {
    }

    public static Executor mainThread() {
        return MAIN::post;
    }
}
