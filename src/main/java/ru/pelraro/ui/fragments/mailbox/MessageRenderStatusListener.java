package ru.pelraro.ui.fragments.mailbox;

/** The render steps of a letter's scripts; the compose quote listens to the last four, the letter screen to the first four. */
public interface MessageRenderStatusListener {

    default void onContentRendered() {
        onRenderComplete();
    }

    default void onContentRendered(int height) {
    }

    default void onContentHeightReady(int height) {
        onContentHeightChanged(height);
    }

    default void onLayoutReady() {
    }

    default void onContentAlphaChanged(int alpha) {
    }

    default void onSquashButtonClicked(boolean squashed) {
    }

    default void onContentHeightChanged(int height) {
    }

    default void onRenderComplete() {
    }
}
