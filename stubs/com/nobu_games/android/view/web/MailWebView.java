// Stand-in for com.nobu_games.android.view.web.MailWebView (not served): a WebView that reports its
// text-selection action mode and paints the letter's background for the light or dark theme.
package com.nobu_games.android.view.web;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class MailWebView extends WebView {

    private final List<ActionModeListener> actionModeListeners = new ArrayList<>();
    private ActionMode actionMode;

    public MailWebView(Context context) {
        super(context);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addActionModeListener(ActionModeListener listener) {
        actionModeListeners.add(listener);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyActionMode(mode);
                actionMode = null;
                for (ActionModeListener listener : actionModeListeners) {
                    listener.onActionModeFinished();
                }
            }
        }, type);
        for (ActionModeListener listener : actionModeListeners) {
            listener.onActionModeStarted();
        }
        return actionMode;
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void initBackground(Context context, boolean darkTheme) {
        setBackgroundColor(darkTheme ? Color.BLACK : Color.WHITE);
    }

    public void toggleDarkTheme(Context context, boolean darkTheme) {
        initBackground(context, darkTheme);
        evaluateJavascript("document.documentElement.style.filter='" + (darkTheme ? "invert(1) hue-rotate(180deg)" : "") + "'", null);
    }

    public interface ActionModeListener {
        void onActionModeStarted();

        void onActionModeFinished();
    }
}
