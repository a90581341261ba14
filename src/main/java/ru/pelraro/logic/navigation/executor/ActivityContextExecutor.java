package ru.pelraro.logic.navigation.executor;

import androidx.fragment.app.FragmentActivity;

import ru.pelraro.logic.navigation.PendingAction;

/** Runs pending actions with its activity as their context. */
public class ActivityContextExecutor {

    private final FragmentActivity activity;

    public ActivityContextExecutor(FragmentActivity activity) {
        this.activity = activity;
    }

    public void execute(PendingAction action) {
        action.perform(activity);
    }
}
