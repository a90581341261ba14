/*
 * Moves a toolbar between its place and one toolbar height above it. Scroll sources report through
 * an InnerScrollListener, which drops moves below the touch slop and passes the rest to the
 * delegate. The delegate shows the toolbar when any registered ShowRule answers false; otherwise a
 * negative dy shows it and a positive one hides it. Rules live in one set shared by all delegates
 * made from this animator.
 */
package ru.pelraro.uikit.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.LinkedHashSet;
import java.util.Set;

/** Slides a toolbar out while content scrolls down and back in when it scrolls up. */
public class ToolBarAnimator {

    private static final long DURATION = 200;

    private final View toolbar;
    private final Set<ShowRule> showRules = new LinkedHashSet<>();

    public ToolBarAnimator(View toolbar) {
        this.toolbar = toolbar;
    }

    public void show(boolean show, boolean animate) {
        // Hidden means shifted up by the toolbar's own height, e.g. -56 for a 56-pixel toolbar; a
        // height of 0 before layout leaves it in place.
        float target = show ? 0 : -toolbar.getHeight();
        if (animate) {
            // Starting a new translation on the view's animator cancels the running one, so quick
            // direction changes do not pile up.
            toolbar.animate().translationY(target).setDuration(DURATION).start();
        } else {
            toolbar.setTranslationY(target);
        }
    }

    public InnerScrollListenerDelegate createInnerScrollListenerDelegate() {
        return new InnerScrollListenerDelegate() {
            @Override
            public void setShowRule(ShowRule rule) {
                // A LinkedHashSet, so the same rule added twice is kept once and rules are checked
                // in the order added.
                showRules.add(rule);
            }

            @Override
            public void removeShowRule(ShowRule rule) {
                showRules.remove(rule);
            }

            /** A rule that answers false keeps the toolbar shown; otherwise it follows the scroll. */
            @Override
            public void onInnerScroll(int dy) {
                // The first rule that answers false ends the loop.
                for (ShowRule rule : showRules) {
                    if (!rule.shouldShow()) {
                        show(true, true);
                        return;
                    }
                }
                show(dy < 0, true);
            }
        };
    }

    public interface ShowRule {
        boolean shouldShow();
    }

    public interface InnerScrollListenerDelegate {
        void setShowRule(ShowRule rule);

        void removeShowRule(ShowRule rule);

        void onInnerScroll(int dy);
    }

    /** Passes on scrolls longer than the touch slop. */
    public static class InnerScrollListener {

        private final int touchSlop;
        private final InnerScrollListenerDelegate delegate;

        public InnerScrollListener(Context context, InnerScrollListenerDelegate delegate) {
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            this.delegate = delegate;
        }

        public void onScroll(int dy) {
            // With a slop of 16 px, a dy of -10 is ignored and -20 shows the toolbar when no rule
            // holds it.
            if (Math.abs(dy) >= touchSlop) {
                delegate.onInnerScroll(dy);
            }
        }
    }
}
