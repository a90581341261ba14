/*
 * Gives access to a ToolBarAnimator and creates the InnerScrollListenerDelegate instances that
 * callers ask for.
 */
package ru.pelraro.ui;

import ru.pelraro.uikit.animation.ToolBarAnimator;

public interface ToolbarAnimatorFactory {

    ToolBarAnimator getToolbarAnimator();

    ToolBarAnimator.InnerScrollListenerDelegate createInnerScrollListenerDelegate();
}
