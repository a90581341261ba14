/*
 * Prints a letter by loading its formatted body HTML into a WebView built off screen and, once the
 * page has finished, passing that view's print adapter to the system PrintManager with the subject
 * as job name. The activity given to print supplies the print service.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.data.entities.MailMessageContent;

/** Renders the letter's body off screen and hands it to the system print dialog. */
public class MessagePrinter {

    private final Context context;
    private final MailMessageContent content;
    /**
     * Holds the WebView from print until its page finishes, keeping it reachable while it loads;
     * onPageFinished clears it.
     */
    private WebView webView;

    public MessagePrinter(Context context, MailMessageContent content) {
        this.context = context;
        this.content = content;
    }

    public void print(final Activity activity) {
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String title = content.getSubject();
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                printManager.print(title, view.createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
                webView = null;
            }
        });
        webView.loadDataWithBaseURL(null, content.getFormattedBodyHtml(), "text/html", "utf-8", null);
    }
}
