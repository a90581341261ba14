/*
 * Reads a linked file's id, name, content type and size from one JSON object into final fields and
 * serves them through AttachInformation and getFileId.
 */
package ru.pelraro.data.entities;

import org.json.JSONObject;

import ru.pelraro.logic.content.AttachInformation;

/** A file that the letter links to instead of carrying it. */
public class AttachLink implements AttachInformation {

    private final String mFileId;
    private final String mFullName;
    private final String mContentType;
    private final long mSize;

    public AttachLink(JSONObject json) {
        // With the null fallback a missing id stays null, so callers of getFileId must handle
        // null; name and type fall back to an empty string instead.
        mFileId = json.optString("id", null);
        mFullName = json.optString("name");
        mContentType = json.optString("type");
        mSize = json.optLong("size");
    }

    public String getFileId() {
        return mFileId;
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
        // A zero or missing size counts as empty.
        return mSize == 0;
    }
}
