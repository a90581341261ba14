// Stand-in for com.nobu_games.android.view.web.ScrollRegistry (not served): hands a message
// container's scrolls to the listeners registered for each position until they stop listening.
package com.nobu_games.android.view.web;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScrollRegistry {

    private final Map<Position, List<OnScrollListener>> listeners = new EnumMap<>(Position.class);

    public void register(Position position, OnScrollListener listener) {
        List<OnScrollListener> list = listeners.get(position);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(position, list);
        }
        list.add(listener);
    }

    public void onScrolled(MailMessageContainer container, int dx, int dy) {
        for (List<OnScrollListener> list : listeners.values()) {
            for (Iterator<OnScrollListener> it = list.iterator(); it.hasNext(); ) {
                if (it.next().onScrolled(container, dx, dy) != ListenerState.LISTENING) {
                    it.remove();
                }
            }
        }
    }

    public void invalidate(MailMessageContainer container) {
        onScrolled(container, 0, 0);
    }

    public enum Position {
        TOOLBAR, MESSAGE_SHOWED
    }

    public enum ListenerState {
        LISTENING, DONE
    }

    public interface OnScrollListener {
        ListenerState onScrolled(MailMessageContainer container, int dx, int dy);
    }
}
