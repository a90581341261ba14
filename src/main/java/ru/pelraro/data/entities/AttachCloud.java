/*
 * Reads a cloud file's name, content type and size once from a JSON object into final fields and
 * serves them through AttachInformation. Missing strings become empty and a missing size becomes
 * 0.
 */
package ru.pelraro.data.entities;

import org.json.JSONObject;

import ru.pelraro.logic.content.AttachInformation;

/** A file that the letter links from the cloud instead of carrying it. */
public class AttachCloud implements AttachInformation {

    private final String mFullName;
    private final String mContentType;
    private final long mSize;

    public AttachCloud(JSONObject json) {
        mFullName = json.optString("name");
        mContentType = json.optString("type");
        mSize = json.optLong("size");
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
        // Empty means a size of 0, which includes a missing size key.
        return mSize == 0;
    }
}
