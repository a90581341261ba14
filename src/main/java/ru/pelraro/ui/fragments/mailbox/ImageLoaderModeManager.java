/*
 * Answers whether remote images may load without asking; MailViewImagePresenterImpl asks it.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface ImageLoaderModeManager {

    boolean isImagesLoadingAllowed();
}
