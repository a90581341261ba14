/*
 * Adds a viewport meta tag, sized to the screen's width in density-independent pixels, to a
 * letter's HTML. FormatterParams works out the width once from a Context. format puts the tag into
 * an existing head, or into a new head after the html tag, or wraps a fragment into a full page.
 * FormatResult carries the page out.
 */
package ru.pelraro.logic.content;

import android.content.Context;

/** Makes a letter's HTML a page that fits the screen's width. */
public class HtmlFormatter {

    private final FormatterParams params;

    public HtmlFormatter(FormatterParams params) {
        this.params = params;
    }

    public FormatResult format(String html) {
        // E.g. a width of 393 gives content="width=393, initial-scale=1".
        String head = "<meta name=\"viewport\" content=\"width=" + params.viewportWidth + ", initial-scale=1\">";
        if (html.contains("<html")) {
            // Inserts right after the first head tag, matched case-insensitively with or without
            // attributes; $0 keeps the matched tag itself.
            String withHead = html.replaceFirst("(?i)<head(\\s[^>]*)?>", "$0" + head);
            // Unchanged text means no head tag matched, so a new head holding the tag goes
            // straight after the html tag.
            if (withHead.equals(html)) {
                withHead = html.replaceFirst("(?i)<html(\\s[^>]*)?>", "$0<head>" + head + "</head>");
            }
            return new FormatResult(withHead);
        }
        // A fragment without an html tag is wrapped whole into a body, after a head holding the
        // tag.
        return new FormatResult("<html><head>" + head + "</head><body>" + html + "</body></html>");
    }

    public static class FormatterParams {
        final int viewportWidth;

        public FormatterParams(Context context) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Pixels divided by density, rounded: e.g. 1080 px at density 2.75 gives 392.7, so
            // 393.
            viewportWidth = Math.round(metrics.widthPixels / metrics.density);
        }
    }

    public static class FormatResult {
        private final String html;

        FormatResult(String html) {
            this.html = html;
        }

        public String getHtml() {
            return html;
        }
    }
}
