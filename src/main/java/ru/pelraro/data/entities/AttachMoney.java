/*
 * Reads a transfer's id and title from JSON into final fields, with missing keys giving empty
 * strings. Being Serializable, it can travel inside a serialized MailMessageContent.
 */
package ru.pelraro.data.entities;

import org.json.JSONObject;

import java.io.Serializable;

/** A money transfer attached to a letter. */
public class AttachMoney implements Serializable {

    private final String mTransactionId;
    private final String mTitle;

    public AttachMoney(JSONObject json) {
        mTransactionId = json.optString("id");
        mTitle = json.optString("title");
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getTitle() {
        return mTitle;
    }
}
