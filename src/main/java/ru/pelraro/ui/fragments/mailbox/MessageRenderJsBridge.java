/*
 * WebView calls @JavascriptInterface methods on a background thread. Each method here reposts its
 * call to the main looper, where the listener runs.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/** Called by the letter's scripts; hands each render step to the listener on the main thread. */
public class MessageRenderJsBridge {

    private final MessageRenderStatusListener listener;
    /**
     * Bound to the main looper, so every post runs on the UI thread in the order it was posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MessageRenderJsBridge(MessageRenderStatusListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onLayoutReady() {
        handler.post(listener::onLayoutReady);
    }

    @JavascriptInterface
    public void onContentHeightReady(int height) {
        handler.post(() -> listener.onContentHeightReady(height));
    }

    @JavascriptInterface
    public void onContentRendered(int height) {
        // Both overloads are posted in this order. The no-argument one by default calls
        // onRenderComplete, so listeners get the height first.
        handler.post(() -> listener.onContentRendered(height));
        handler.post(listener::onContentRendered);
    }
}
