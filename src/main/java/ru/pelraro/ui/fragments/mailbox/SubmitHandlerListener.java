package ru.pelraro.ui.fragments.mailbox;

public interface SubmitHandlerListener {

    void onSubmitClick();
}
