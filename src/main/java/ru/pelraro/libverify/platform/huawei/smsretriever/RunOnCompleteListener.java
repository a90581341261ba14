package ru.pelraro.libverify.platform.huawei.smsretriever;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * Runs the stored runnable whenever the task completes, without looking at the task's outcome.
 */
public final class RunOnCompleteListener implements OnCompleteListener<Void> {
    public final Runnable runnable;

    public RunOnCompleteListener(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onComplete(@NonNull final Task<Void> task) {
        runnable.run();
    }
}
