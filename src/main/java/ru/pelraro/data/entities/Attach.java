/*
 * Builds one attachment of a letter from a JSON object, reading part id, name, content type, size,
 * an inline flag and an optional HTML thumbnail. It serves these through the AttachInformation and
 * AttachableEntity getters. The message id does not come from the JSON: the caller supplies it.
 * Every field is final, so an instance never changes after parsing.
 */
package ru.pelraro.data.entities;

import org.json.JSONObject;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;

public class Attach implements AttachInformation, AttachableEntity {

    public enum Disposition {
        ATTACHMENT, INLINE
    }

    private final String mMessageId;
    private final String mPartId;
    private final String mFullName;
    private final String mContentType;
    private final long mSize;
    private final Disposition mDisposition;
    private final String mThumbnailHtml;

    public Attach(JSONObject json) {
        this(json, "");
    }

    /**
     * json must not be null; a null object throws NullPointerException on the first read.
     */
    public Attach(JSONObject json, String messageId) {
        mMessageId = messageId;
        // optString without a fallback gives an empty string for a missing key, so part, name and
        // type are not null.
        mPartId = json.optString("part");
        mFullName = json.optString("name");
        mContentType = json.optString("type");
        // A missing or non-numeric size gives 0, which isEmpty then reports as empty.
        mSize = json.optLong("size");
        // Only a true inline flag makes INLINE; a missing or false flag gives ATTACHMENT, so the
        // disposition is never null.
        mDisposition = json.optBoolean("inline") ? Disposition.INLINE : Disposition.ATTACHMENT;
        // The null fallback keeps a missing thumbnail as null, unlike the other string fields.
        mThumbnailHtml = json.optString("thumbnail_html", null);
    }

    /** The HTML preview of the file, e.g. of a calendar invitation; null without one. */
    public String getThumbnailHtml() {
        return mThumbnailHtml;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getPartId() {
        return mPartId;
    }

    public Disposition getDisposition() {
        return mDisposition;
    }

    @Override
    public String getContentType() {
        return mContentType;
    }

    @Override
    public long getFileSizeInBytes() {
        return mSize;
    }

    @Override
    public String getFullName() {
        return mFullName;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness rests only on size: a zero or missing size counts as empty even when a name is
        // present.
        return mSize == 0;
    }
}
