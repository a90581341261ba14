package ru.pelraro.data.entities;

import org.json.JSONObject;

public class MailboxProfile {

    private final String mLogin;
    private JSONObject mUserData = new JSONObject();

    public MailboxProfile(String login) {
        mLogin = login;
    }

    public String getLogin() {
        return mLogin;
    }

    /** A field of the user's data (such as "first_name"), empty until the data is loaded. */
    public String getUserData(String key) {
        return mUserData.optString(key);
    }

    public void setUserData(JSONObject userData) {
        mUserData = userData;
    }
}
