package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** The sender's contact card that a letter carries as JSON: e-mail, name and phone. */
public class MetaContact {

    private final String email;
    private final String name;
    private final String phone;

    private MetaContact(String email, String name, String phone) {
        this.email = email;
        this.name = name;
        this.phone = phone;
    }

    /** Null when the meta is not a JSON object with an e-mail. */
    @Nullable
    public static MetaContact parse(String contactMeta) {
        try {
            JSONObject json = new JSONObject(contactMeta);
            String email = json.optString("email");
            return email.isEmpty() ? null : new MetaContact(email, json.optString("name"), json.optString("phone"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
