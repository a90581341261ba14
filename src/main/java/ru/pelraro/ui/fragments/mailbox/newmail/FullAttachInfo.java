/*
 * Collects the attachments of a loaded letter for a new one through a builder. Each with-method
 * appends the letter's files of one disposition, and build wraps the result. A null letter yields
 * an empty list, so callers need no null check.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.Attach;

/** The files of a letter that go with a new one: its inline pictures, its attached files, or both. */
public class FullAttachInfo {

    private final List<Attach> attaches;

    private FullAttachInfo(List<Attach> attaches) {
        // A read-only view of the builder's own list, not a copy, so later with calls on the same
        // builder show up in it.
        this.attaches = Collections.unmodifiableList(attaches);
    }

    public static Builder from(Context context, @Nullable MessageContentEntity content) {
        return new Builder(content);
    }

    public List<Attach> getAttaches() {
        return attaches;
    }

    public static class Builder {
        private final MessageContentEntity content;
        private final List<Attach> attaches = new ArrayList<>();

        Builder(@Nullable MessageContentEntity content) {
            this.content = content;
        }

        public Builder withInlineAttaches() {
            return with(Attach.Disposition.INLINE);
        }

        public Builder withRegularAttaches() {
            return with(Attach.Disposition.ATTACHMENT);
        }

        private Builder with(Attach.Disposition disposition) {
            if (content != null) {
                // Calling one with-method twice, or using the same disposition twice, appends the
                // same files again.
                attaches.addAll(content.getContent().getAttachList(disposition));
            }
            return this;
        }

        public FullAttachInfo build() {
            return new FullAttachInfo(attaches);
        }
    }
}
