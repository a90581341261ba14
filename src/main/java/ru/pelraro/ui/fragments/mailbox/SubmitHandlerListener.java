/*
 * A submit callback whose click default only forwards to an empty onFormSubmitted hook.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface SubmitHandlerListener {

    default void onSubmitClick() {
        onFormSubmitted();
    }

    default void onFormSubmitted() {
    }
}
