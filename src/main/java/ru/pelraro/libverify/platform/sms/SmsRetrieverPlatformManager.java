/*
 * Checks the platform's SMS retriever task and handles a retrieved code and text, reporting back
 * through success and error callbacks.
 */
package ru.pelraro.libverify.platform.sms;

import android.content.Context;

import ru.pelraro.libverify.extensions.Action;

public interface SmsRetrieverPlatformManager {
    void checkSmsRetrieverTask(Context context, Runnable success, Action<Exception> errorAction);

    void onSmsRetrieverSmsReceived(int code, String sms, Runnable success, Runnable error);
}
