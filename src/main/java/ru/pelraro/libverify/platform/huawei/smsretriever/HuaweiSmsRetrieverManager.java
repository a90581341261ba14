/*
 * Starts the HMS SMS retriever at most once at a time and routes its outcome to caller callbacks.
 * The task field marks an active subscription: checkSmsRetrieverTask sets it, and both the failure
 * listener and onSmsRetrieverSmsReceived clear it, after which the next check starts a fresh task.
 * Successful start runs success through RunOnCompleteListener, while the SMS itself arrives
 * separately through onSmsRetrieverSmsReceived.
 */
package ru.pelraro.libverify.platform.huawei.smsretriever;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.support.sms.ReadSmsManager;

import ru.pelraro.libverify.extensions.Action;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;
import ru.pelraro.libverify.platform.sms.SmsRetrieverPlatformManager;

public final class HuaweiSmsRetrieverManager implements SmsRetrieverPlatformManager {

    /**
     * Non-null while a retriever task is active; a check that finds it set only logs and returns,
     * so neither callback runs for that call.
     */
    public Task<Void> task;

    @Override
    public final void checkSmsRetrieverTask(final Context context, final Runnable success, final Action<Exception> errorAction) {
        final ILog log = HuaweiCoreService.getLog();
        if (this.task == null) {
            try {
                // Both listeners are attached after the field is set, so a failure clears this
                // same task and lets a later check retry.
                this.task = ReadSmsManager.start(context);
                log.d("HuaweiSmsRetrieverPlatformManager", "SmsRetrieverClient started");

                this.task.addOnCompleteListener(new RunOnCompleteListener(success));

                this.task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(@NonNull final Exception e) {
                        clearTask(HuaweiSmsRetrieverManager.this);
                        errorAction.run(e);
                    }
                });
            } catch (Throwable ex) {
                // A start error is logged and passed to errorAction. If start itself
                // threw, task stays null.
                log.e("HuaweiSmsRetrieverPlatformManager", "SmsRetrieverClient init error", ex);
                errorAction.run(ex instanceof Exception ? (Exception) ex : new Exception(ex));
            }
        } else {
            log.d("HuaweiSmsRetrieverPlatformManager", "SmsRetrieverClient has been already subscribed");
        }
    }

    @Override
    public final void onSmsRetrieverSmsReceived(final int code, final String sms, final Runnable success, final Runnable error) {
        final ILog log = HuaweiCoreService.getLog();
        log.v("HuaweiSmsRetrieverPlatformManager", String.format("received status: %s with sms text: %s", CommonStatusCodes.getStatusCodeString(code), sms));

        // The task is cleared before dispatch, so a check made from either callback starts a new
        // task. Codes other than 0 run the error callback.
        this.task = null;
        switch (code) {
            case 0:
                success.run();
                break;
            // Code 15 falls through to default and gets no handling of its own.
            case 15:
            default:
                error.run();
                break;
        }
    }

    public static void clearTask(final HuaweiSmsRetrieverManager manager) {
        manager.task = null;
    }
}
