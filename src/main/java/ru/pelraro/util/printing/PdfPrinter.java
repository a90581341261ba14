package ru.pelraro.util.printing;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.data.entities.MailMessageContent;

/** Renders the letter's body off screen; the client builds the PDF once the page has finished. */
public class PdfPrinter {

    private final Context context;
    private final MailMessageContent content;

    public PdfPrinter(Context context, MailMessageContent content) {
        this.context = context;
        this.content = content;
    }

    public void print(WebViewClient client) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(client);
        webView.loadDataWithBaseURL(null, content.getFormattedBodyHtml(), "text/html", "utf-8", null);
    }
}
