/*
 * Handles the HMS SMS retriever broadcast and converts its extras into an SmsRetrieverResult.
 * onReceive does no parsing itself and only queues the intent on the SMS retriever service, while
 * toRetrieverResult turns such an extras bundle into a code and text pair.
 */
package ru.pelraro.libverify.platform.huawei.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.client.Status;

import ru.pelraro.libverify.platform.core.SmsRetrieverResult;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public class SmsRetrieverReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Null arguments and any other action are ignored; the application context, not the
        // receiver's own, is what gets passed to enqueueWork.
        if (context != null && intent != null && "com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            HuaweiCoreService.getLog().v("HuaweiSmsRetrieverReceiver", "sms retrieved action received");
            HuaweiCoreService.getSmsRetrieverService().enqueueWork(context.getApplicationContext(), intent);
        }
    }

    public static SmsRetrieverResult toRetrieverResult(final Bundle bundle) {
        final Status status = (Status) bundle.get("com.huawei.hms.auth.api.phone.EXTRA_STATUS");
        // Without a status extra there is nothing to report, so null is returned instead of a
        // result.
        if (status == null) {
            return null;
        }

        // Worked cases: status 0 with text "123456" gives (0, "123456"); status 0 with no text
        // gives (13, ""); any nonzero status gives that code and an empty sms, whatever text the
        // bundle holds.
        int code;
        String sms = "";
        if (status.getStatusCode() == 0) {
            final String message = (String) bundle.get("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if (TextUtils.isEmpty(message)) {
                // a successful status without any sms text is reported as an error
                code = 13;
            } else {
                code = status.getStatusCode();
                sms = message;
            }
        } else {
            code = status.getStatusCode();
        }

        return new SmsRetrieverResult(code, sms);
    }
}
