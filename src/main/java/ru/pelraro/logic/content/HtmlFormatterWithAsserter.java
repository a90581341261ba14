/*
 * Wraps HtmlFormatter.format. A RuntimeException from the formatting goes to the asserter named
 * "HtmlFormatter" together with the app's package name, and the input is returned unformatted, so
 * the caller always receives a FormatResult.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;

/** An HtmlFormatter that reports a failed formatting and then shows the HTML as it came. */
public class HtmlFormatterWithAsserter extends HtmlFormatter {

    private final Context context;

    public HtmlFormatterWithAsserter(Context context, FormatterParams params) {
        super(params);
        this.context = context;
    }

    @Override
    public FormatResult format(String html) {
        try {
            return super.format(html);
        } catch (RuntimeException e) {
            Assertions.getAsserter(context, "HtmlFormatter").fail("formatting failed", e, Descriptions.text(context.getPackageName()));
            return new FormatResult(html);
        }
    }
}
