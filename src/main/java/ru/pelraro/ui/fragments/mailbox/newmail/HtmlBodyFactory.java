package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.util.DateFormat;

/**
 * Builds the body of the letter being written: the typed text, the signature and, if quoted, the linked letter: under a
 * header line in a quote, or as it is when there is no header (a redirect).
 */
public enum HtmlBodyFactory {
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD(true, true, R.string.forward_quote_header),
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY(true, false, R.string.reply_quote_header),
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_REDIRECT(true, true, 0),
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT(false, false, 0),
    FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_DELETE(false, false, 0);

    private final HeaderFactory headerFactory;

    HtmlBodyFactory(boolean quote, boolean withFiles, @StringRes int header) {
        headerFactory = new HeaderFactory(quote, withFiles, header);
    }

    public HeaderFactory getHeaderFactory() {
        return headerFactory;
    }

    /** The body's HTML; a whole page when complete is set (the letter that is sent), else a part to format. */
    public String getBodyHtml(Context context, BodyPlain text, String signature, DateFormat quoteParams,
            @Nullable MessageContentEntity content, AttachMetadata attachMetadata, boolean complete) {
        StringBuilder html = new StringBuilder(text.toHtml());
        if (!TextUtils.isEmpty(signature)) {
            html.append("<br>-- <br>").append(BodyPlain.fromText(signature).toHtml());
        }
        if (headerFactory.quote && content != null && headerFactory.headerRes == 0) {
            html.append("<br>").append(content.getContent().getFormattedBodyHtml());
        } else if (headerFactory.quote && content != null) {
            html.append("<br><blockquote>")
                    .append(BodyPlain.fromText(headerFactory.createHeader(context, content, quoteParams, attachMetadata)).toHtml())
                    .append("<br><br>").append(content.getContent().getFormattedBodyHtml()).append("</blockquote>");
        }
        return complete ? "<html><body>" + html + "</body></html>" : html.toString();
    }

    /** The typed text followed by the quote as plain text, for writing into the body field. */
    public CharSequence toEditableBody(Context context, MessageContentEntity content, String typedText, AttachMetadata attachMetadata) {
        return typedText + "\n\n" + headerFactory.createHeader(context, content, DateFormat.getInstance(), attachMetadata)
                + "\n\n" + Html.fromHtml(content.getContent().getFormattedBodyHtml(), Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }

    /** The quoted letter's files that go with the new one, as "letter id/part id" joined by commas. */
    public String getAttachMetadata(Context context, @Nullable MessageContentEntity content) {
        List<String> refs = new ArrayList<>();
        for (Attach attach : headerFactory.createAttachInfo(context, content).getAttaches()) {
            refs.add(attach.getMessageId() + "/" + attach.getPartId());
        }
        return TextUtils.join(",", refs);
    }

    /** The lines above a quoted letter, and the files that come with the quote. */
    public static class HeaderFactory {
        private final boolean quote;
        private final boolean withFiles;
        @StringRes
        private final int headerRes;

        HeaderFactory(boolean quote, boolean withFiles, @StringRes int headerRes) {
            this.quote = quote;
            this.withFiles = withFiles;
            this.headerRes = headerRes;
        }

        public FullAttachInfo createAttachInfo(Context context, @Nullable MessageContentEntity content) {
            FullAttachInfo.Builder builder = FullAttachInfo.from(context, content);
            return (withFiles ? builder.withRegularAttaches() : builder).build();
        }

        String createHeader(Context context, MessageContentEntity content, DateFormat dateFormat, AttachMetadata attachMetadata) {
            if (headerRes == 0) {
                return "";
            }
            MailMessageContent letter = content.getContent();
            String header = context.getString(headerRes, letter.getFrom(), letter.getTo(),
                    dateFormat.format(letter.getMillis(), context), letter.getSubject());
            return attachMetadata.names.isEmpty() ? header
                    : header + "\n" + context.getString(R.string.forward_quote_attachments, TextUtils.join(", ", attachMetadata.names));
        }
    }

    public static class BodyPlain {
        private final String text;

        private BodyPlain(String text) {
            this.text = text;
        }

        public static BodyPlain fromText(String text) {
            return new BodyPlain(text);
        }

        String toHtml() {
            return TextUtils.htmlEncode(text).replace("\n", "<br>");
        }
    }

    /** The names of the files that come with the quote. */
    public static class AttachMetadata {
        private final List<String> names = new ArrayList<>();

        public static AttachMetadata fromAttachInfo(FullAttachInfo info) {
            AttachMetadata metadata = new AttachMetadata();
            for (Attach attach : info.getAttaches()) {
                metadata.names.add(attach.getFullName());
            }
            return metadata;
        }
    }
}
