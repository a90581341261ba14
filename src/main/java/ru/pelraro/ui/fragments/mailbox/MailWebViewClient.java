/*
 * Handles three WebView callbacks. Every navigation goes to an ACTION_VIEW intent and the WebView
 * itself never navigates. cid: requests for parts the letter lacks get an empty response, and
 * main-frame load errors reach the AMP callback. Requests it does not intercept return null, so
 * the WebView loads them itself. The two static patterns serve callers outside this class.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.data.entities.Attach;

/**
 * Shows a letter's body: links open outside the WebView, an inline picture the letter lacks is not fetched, and a page
 * that fails to load is reported to the AMP callback, if one is given.
 */
public class MailWebViewClient extends WebViewClient {

    public static final Pattern IMAGE_URL_PATTERN = Pattern.compile("(?i)https?://\\S+\\.(png|jpe?g|gif|webp|bmp)([?#]\\S*)?");
    private static final Pattern MAILTO_PATTERN = Pattern.compile("(?i)mailto:[^?&#\\s]+");

    private final InlineAttachProvider inlineAttachProvider;
    @Nullable
    private final AMPCallback ampCallback;

    public MailWebViewClient(InlineAttachProvider inlineAttachProvider, @Nullable AMPCallback ampCallback) {
        this.inlineAttachProvider = inlineAttachProvider;
        this.ampCallback = ampCallback;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors on subresources such as images are ignored; only a failed main page counts.
        if (ampCallback != null && request.isForMainFrame()) {
            ampCallback.onAmpFailed();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work with a non-Activity context.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
        // Returns true even when no app opened the link, so the letter never navigates away.
        return true;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // "cid:" is four characters, so "cid:img1" is looked up as "img1". The prefix check is
        // case-sensitive. A part that is found returns null and loads normally.
        if (url.startsWith("cid:") && inlineAttachProvider.findInlineAttach(url.substring(4)) == null) {
            // An empty body answers the request, so nothing is fetched for it.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }

    /** The mailto address a link carries, as "mailto:address"; null when it carries none. */
    @Nullable
    public static String extractMailtoUrl(String url) {
        Matcher matcher = MAILTO_PATTERN.matcher(url);
        // find scans the whole string and returns the first match.
        return matcher.find() ? matcher.group() : null;
    }

    public interface InlineAttachProvider {
        @Nullable
        Attach findInlineAttach(String partId);
    }

    public interface AMPCallback {
        void onAmpFailed();
    }
}
