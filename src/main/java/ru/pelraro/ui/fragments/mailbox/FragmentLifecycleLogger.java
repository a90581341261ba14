/*
 * Records, in order, the names of the lifecycle events one fragment goes through. The observer
 * registers itself in the constructor, and a late registration has the events for states already
 * passed replayed, so the history starts from the first event. dump joins them, for example
 * "ON_CREATE -> ON_START".
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/** Keeps the lifecycle events a fragment went through, for error reports. */
public class FragmentLifecycleLogger implements LifecycleEventObserver {

    private final List<String> history = new ArrayList<>();

    public FragmentLifecycleLogger(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        history.add(event.name());
    }

    public List<String> getHistory() {
        // The live list is returned, and it grows with every later event.
        return history;
    }

    public String dump() {
        return String.join(" -> ", history);
    }
}
