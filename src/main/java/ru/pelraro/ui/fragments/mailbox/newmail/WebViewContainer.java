package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.my.mail.R;

/** Scrolls the compose form together with the quote's WebView, which is as tall as its content. */
public class WebViewContainer extends ScrollView {

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView getWebView() {
        return findViewById(R.id.webview);
    }

    /** The height the quote's scripts measured, in CSS pixels. */
    public void setContentHeight(int height) {
        WebView webView = getWebView();
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = Math.round(height * getResources().getDisplayMetrics().density);
        webView.setLayoutParams(params);
    }
}
