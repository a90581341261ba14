package ru.pelraro.logic.navigation.executor;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.logic.navigation.PendingAction;

/** Runs pending actions with its activity as their context; the screens they open get the extras of {@link #getExtras()}. */
public class ActivityContextExecutor {

    private final Activity activity;
    private final Bundle extras = new Bundle();

    public ActivityContextExecutor(Activity activity) {
        this.activity = activity;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void execute(PendingAction action) {
        action.perform(new ContextWrapper(activity) {
            @Override
            public void startActivity(Intent intent) {
                activity.startActivity(intent.putExtras(extras));
            }
        });
    }
}
