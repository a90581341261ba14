/*
 * Rebuilds a HeaderInfo by writing a JSONObject in the key layout that the HeaderInfo JSON
 * constructor reads, then parsing it with the old header's account name. The content supplies the
 * id, addresses, subject, time and attachment state. List-only state is carried over from the old
 * header: flags, labels, category, metas, reminder and thread fields.
 */
package ru.pelraro.logic.header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailMessageContent;

/** The list header of a letter brought up to date with the letter's loaded content. */
public class HeaderInfoBuilder {

    public static HeaderInfo build(MailMessageContent content, HeaderInfo header) {
        try {
            JSONArray labels = new JSONArray();
            for (ColoredLabels label : header.getColoredLabels()) {
                // Writes each color back as "#%08X" with alpha included: the int 0xFFFF0000
                // becomes "#FFFF0000", which Color.parseColor turns back into the same value.
                labels.put(new JSONObject().put("id", label.getId()).put("name", label.getName())
                        .put("color", String.format("#%08X", label.getColor())));
            }
            // JSONObject.put with a null value drops the key, so a null category or meta stays
            // absent and the constructor restores null. The time falls back to the old header's
            // when the content has none.
            JSONObject json = new JSONObject()
                    .put("id", content.getId())
                    .put("folder", header.getFolderId())
                    .put("from", content.getFrom())
                    .put("to", content.getTo())
                    .put("cc", content.getCC())
                    .put("subject", content.getSubject())
                    .put("time", content.getMillis() != null ? content.getMillis() : header.getTime())
                    .put("unread", header.isNew())
                    .put("flagged", header.isFlagged())
                    .put("attaches", content.getAttachCount() > 0)
                    .put("category", header.getMailCategory() != null ? header.getMailCategory().name() : null)
                    .put("newsletter", header.isNewsletter())
                    .put("payments_meta", header.getMailPaymentsMeta())
                    .put("event_ics_meta", header.getEventICSMeta())
                    .put("event_ml_meta", header.getEventMLMeta())
                    .put("labels", labels)
                    .put("reminder", header.getReminderTime())
                    .put("thread", header.getThreadId())
                    .put("thread_size", header.getThreadSize());
            return new HeaderInfo(header.getAccountName(), json);
        } catch (JSONException e) {
            // Rethrows the checked JSONException declared by put as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
