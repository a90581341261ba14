package ru.pelraro.ui.fragments.mailbox;

public interface MessageRenderStatusListener {

    void onContentRendered();

    void onContentRendered(int height);

    void onContentHeightReady(int height);

    void onLayoutReady();
}
