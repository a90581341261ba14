/*
 * Reads a folder's id and name from JSON; a missing id gives 0, a missing name an empty string.
 */
package ru.pelraro.data.entities;

import org.json.JSONObject;

public class MailBoxFolder {

    private final long mId;
    private final String mName;

    public MailBoxFolder(JSONObject json) {
        mId = json.optLong("id");
        mName = json.optString("name");
    }

    /**
     * Returns the same constant regardless of any parsed folder, so it can be compared with getId
     * without an instance.
     */
    public static long trashFolderId() {
        return 500002;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
