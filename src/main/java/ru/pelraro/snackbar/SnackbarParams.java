/*
 * Holds a snackbar's message, duration and optional action. Each setter returns the same object so
 * calls can be chained, and SnackbarWrapper reads the values back through the getters.
 */
package ru.pelraro.snackbar;

import android.view.View;

public class SnackbarParams {

    private String message;
    /**
     * Stays 0 unless duration is called, and is passed unchanged to Snackbar.make, where 0 is
     * Snackbar.LENGTH_LONG.
     */
    private int duration;
    private String actionText;
    private View.OnClickListener actionListener;

    public SnackbarParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public SnackbarParams message(String message) {
        return setMessage(message);
    }

    public SnackbarParams duration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sets the text and listener together. With a null text, SnackbarWrapper adds no action
     * button.
     */
    public SnackbarParams action(String text, View.OnClickListener listener) {
        actionText = text;
        actionListener = listener;
        return this;
    }

    /** Ends the chain of settings; the params are then handed to a SnackbarUpdater. */
    public SnackbarParams prepare() {
        // Returns the same instance unchanged and sets nothing.
        return this;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }

    public String getActionText() {
        return actionText;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }
}
