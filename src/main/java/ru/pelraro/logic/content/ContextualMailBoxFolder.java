/*
 * A mail folder built from the server's JSON, as CommonDataManager stores at sign-in;
 * getName(Context) gives the same name as getName(), whatever the context.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import org.json.JSONObject;

import ru.pelraro.data.entities.MailBoxFolder;

public class ContextualMailBoxFolder extends MailBoxFolder {

    public ContextualMailBoxFolder(JSONObject json) {
        super(json);
    }

    public String getName(Context context) {
        return getName();
    }
}
