/*
 * Completion listener that ties an HMS task's success to a plain Runnable.
 */
package ru.pelraro.libverify.platform.huawei.smsretriever;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * Runs the stored runnable when the task completes successfully.
 */
public final class RunOnCompleteListener implements OnCompleteListener<Void> {
    public final Runnable runnable;

    public RunOnCompleteListener(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onComplete(@NonNull final Task<Void> task) {
        // Failed or cancelled completions do nothing here; the manager reports failures through
        // its separate failure listener.
        if (task.isSuccessful()) {
            runnable.run();
        }
    }
}
