/*
 * Callbacks of one message load: loading shown, content arrived, load failed, or access denied.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.MailMessageContent;

public interface GetMessageEventCallback {

    void showLoadingContent();

    void onMessageContentLoaded(MailMessageContent content);

    void setLoadErrorState(boolean isRetryPossible);

    void onAccessDenied();
}
