/*
 * Bridge object for a WebView's JavaScript: a page calls requestMailRefresh with its origin, and
 * only when that origin's host is in the allowed collection is the listener run.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.Collection;

/** The letter's scripts ask the screen to reload the letter; only pages of the allowed domains may. */
public class WebEventsInterface {

    public interface AmpListener {
        void onRequestMailRefresh();
    }

    private final Handler handler;
    private final Collection<String> allowedDomains;
    private final AmpListener listener;

    public WebEventsInterface(Context context, Collection<String> allowedDomains, AmpListener listener) {
        this.handler = new Handler(context.getMainLooper());
        this.allowedDomains = allowedDomains;
        this.listener = listener;
    }

    @JavascriptInterface
    public void requestMailRefresh(String origin) {
        String host = Uri.parse(origin).getHost();
        if (host != null && allowedDomains.contains(host)) {
            // Methods called from JavaScript run on a WebView background thread, so the listener
            // is posted to the main looper.
            handler.post(listener::onRequestMailRefresh);
        }
    }
}
