/*
 * Exposes values to the JavaScript of an AMP letter shown in a WebView. The getters return values
 * fixed at construction, so a change of theme or addresses needs a new bridge. onLoadingText is
 * the one call back into the app, and it is moved to the main thread.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import ru.pelraro.config.Configuration;

/** What an AMP letter may ask the app: the theme, the viewer's profile and the letter's addresses. */
public class AmpBridge {

    private final boolean darkTheme;
    private final String profileUrl;
    private final String from;
    private final String to;
    private final AmpLoadingListener listener;
    /**
     * The handler is bound to the main looper, whichever thread constructs the bridge.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AmpBridge(Configuration.AmpConfig config, boolean darkTheme, String profileUrl, String from, String to,
                     AmpLoadingListener listener) {
        this.darkTheme = darkTheme;
        this.profileUrl = profileUrl;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    /**
     * Only methods marked JavascriptInterface are visible to the page's script.
     */
    @JavascriptInterface
    public boolean isDarkTheme() {
        return darkTheme;
    }

    @JavascriptInterface
    public String getProfileUrl() {
        return profileUrl;
    }

    @JavascriptInterface
    public String getFrom() {
        return from;
    }

    @JavascriptInterface
    public String getTo() {
        return to;
    }

    @JavascriptInterface
    public void onLoadingText(String text) {
        // WebView runs interface calls on its own background thread, so the listener is posted to
        // the main thread, where it may touch views; this call returns before the listener runs.
        handler.post(() -> listener.onAmpLoadingText(text));
    }

    public interface AmpLoadingListener {
        void onAmpLoadingText(String text);
    }
}
