package ru.pelraro.logic.helpers;

import android.content.Context;

/** The helper values as the mail server last sent them. */
public class ServerHelpersStorage {

    public ServerHelpersStorage(Context context) {
    }
}
