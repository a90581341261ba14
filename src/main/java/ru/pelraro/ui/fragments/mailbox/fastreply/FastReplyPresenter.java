package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.DataManager;

/** Loads the smart replies for a letter and hands them to the screen that shows them. */
public class FastReplyPresenter {

    public interface SmartReplyLoadedListener {
        void onSmartReplyInfoLoaded(@NonNull String messageId, @NonNull SmartReplyInfo smartReplies, @NonNull String sender);
    }

    private final DataManager dataManager;
    private final String login;
    private final SmartReplyLoadedListener listener;

    public FastReplyPresenter(DataManager dataManager, String login, SmartReplyLoadedListener listener) {
        this.dataManager = dataManager;
        this.login = login;
        this.listener = listener;
    }

    /** The sender defaults to the account the replies are loaded for. */
    public void prepareReply(ReplyContainer replyContainer, @Nullable String sender) {
        final String from = sender != null ? sender : login;
        dataManager.loadSmartReply(replyContainer, login, (container, info) ->
                listener.onSmartReplyInfoLoaded(container.getMailMessageId(), info, from));
    }
}
