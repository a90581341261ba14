/*
 * Controls when a letter's remote images load, and keeps that choice across saved state.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface MailViewImagePresenter {

    void loadImages();

    void showImages();

    void onResume();

    void onDestroy();

    void restoreState(MailViewImagePresenterImpl.State state);

    MailViewImagePresenterImpl.State saveState();
}
