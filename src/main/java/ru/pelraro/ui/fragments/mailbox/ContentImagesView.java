/*
 * Controls the loading of a message's images: prepare, enable, and schedule a refresh.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface ContentImagesView {

    void prepareImageLoading();

    void enableImagesLoading();

    void scheduleRefresh();
}
