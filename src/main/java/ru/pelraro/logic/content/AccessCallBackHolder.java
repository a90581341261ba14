/*
 * Holds Detachable objects, each with a SingleDetach flag, and runs fragment access events against
 * itself until detach is called. After detach, handle ignores events. An AccessibilityException
 * thrown by an event is logged as a warning instead of being thrown on.
 */
package ru.pelraro.logic.content;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Runs a screen's data requests while the screen is there, and tells its pending work when it goes away. */
public class AccessCallBackHolder {

    public AccessCallBackHolder() {
    }

    public AccessCallBackHolder(AccessCallBack accessCallBack, AccessCallBack folderAccessCallBack) {
    }

    private final Map<Detachable, SingleDetach> detachables = new LinkedHashMap<>();
    private boolean detached;

    public void register(Detachable detachable, SingleDetach singleDetach) {
        // Registering the same Detachable again replaces its flag but keeps its first place in the
        // notification order.
        detachables.put(detachable, singleDetach);
    }

    public void handle(FragmentAccessEvent<?, ?> event) {
        if (detached) {
            return;
        }
        try {
            event.access(this);
        } catch (AccessibilityException e) {
            android.util.Log.w("AccessCallBackHolder", "no access for " + event.getClass().getSimpleName(), e);
        }
    }

    public void detach() {
        detached = true;
        // Loops over a copy because entries are removed along the way; removing them from the live
        // entry set during iteration would throw ConcurrentModificationException. Entries not
        // flagged single stay registered.
        for (Map.Entry<Detachable, SingleDetach> entry : new ArrayList<>(detachables.entrySet())) {
            entry.getKey().onDetach();
            if (entry.getValue().isSingle()) {
                detachables.remove(entry.getKey());
            }
        }
    }

    public interface Detachable {
        void onDetach();
    }
}
