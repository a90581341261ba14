/*
 * Lets script in a WebView page report a form submission: onSubmit is called off the main thread,
 * so it posts the listener's onSubmitClick to the context's main looper.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/** Called by a form in the letter when it is submitted. */
public class SubmitHandlerJsBridge {

    private final SubmitHandlerListener listener;
    private final Handler handler;

    public SubmitHandlerJsBridge(SubmitHandlerListener listener, Context context) {
        this.listener = listener;
        this.handler = new Handler(context.getMainLooper());
    }

    @JavascriptInterface
    public void onSubmit() {
        handler.post(listener::onSubmitClick);
    }
}
