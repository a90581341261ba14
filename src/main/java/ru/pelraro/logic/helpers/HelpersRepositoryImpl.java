/*
 * updateHelper stores a helper value under the account's login in local storage. It then calls
 * onHelperUpdated on every listener registered under the same integer index. Listeners are added
 * per index through addHelperUpdateListener.
 */
package ru.pelraro.logic.helpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.MailboxContext;

/** Keeps the accounts' helper values and tells each helper's listeners when its value changes. */
public class HelpersRepositoryImpl implements HelpersRepository {

    private final RequestArbiter requestArbiter;
    private final LocalHelpersStorageImpl localStorage;
    private final ServerHelpersStorage serverStorage;
    /**
     * A concurrent map of copy-on-write lists: listeners can be added while updateHelper iterates,
     * and that iteration works on a snapshot.
     */
    private final Map<Integer, List<HelperUpdateListener>> listeners = new ConcurrentHashMap<>();

    public HelpersRepositoryImpl(RequestArbiter requestArbiter, LocalHelpersStorageImpl localStorage, ServerHelpersStorage serverStorage) {
        this.requestArbiter = requestArbiter;
        this.localStorage = localStorage;
        this.serverStorage = serverStorage;
    }

    @Override
    public void addHelperUpdateListener(int index, HelperUpdateListener listener) {
        // Creates the list for an index only once; adding the same listener twice makes it get
        // called twice.
        listeners.computeIfAbsent(index, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Stores a helper value that the server sent for the account and tells that helper's listeners. */
    public void updateHelper(MailboxContext mailboxContext, int index, Helper helper) {
        localStorage.setValue(mailboxContext.getProfile().getLogin(), index, helper.getValue());
        List<HelperUpdateListener> helperListeners = listeners.get(index);
        // No list exists until something registers for this index.
        if (helperListeners != null) {
            for (HelperUpdateListener listener : helperListeners) {
                listener.onHelperUpdated(mailboxContext, helper);
            }
        }
    }
}
