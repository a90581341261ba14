package ru.pelraro.logic.navigation;

import android.content.Context;

/** What a navigation resolved to, run with an activity's context. */
public interface PendingAction {

    void perform(Context context);
}
