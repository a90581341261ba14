package ru.pelraro.data.entities;

public class MailboxProfile {

    private final String mLogin;

    public MailboxProfile(String login) {
        mLogin = login;
    }

    public String getLogin() {
        return mLogin;
    }
}
