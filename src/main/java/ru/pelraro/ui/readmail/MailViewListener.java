package ru.pelraro.ui.readmail;

/** What the activity hosting a message screen learns from it. */
public interface MailViewListener {

    void onMailLoaded(String messageId);

    void onMailLoadFailed(String messageId);

    void onProtectedMailShown(String messageId);

    void onMailViewResumed();

    void onOptionsMenuPrepared();

    boolean isMailShown(String messageId);

    boolean isCurrentMessage(String messageId);

    int getTopPadding(boolean isFadeToolbar);
}
