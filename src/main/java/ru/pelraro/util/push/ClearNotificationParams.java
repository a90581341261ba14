/*
 * Carries an account and a list of message ids to NotificationHandler.clearNotification, built
 * through the nested Builder. The built object has no setters; only the builder sets its values.
 */
package ru.pelraro.util.push;

import java.util.ArrayList;
import java.util.List;

/** Which mail notifications of an account to remove from the status bar. */
public class ClearNotificationParams {

    private final String account;
    private final List<String> messageIds;

    private ClearNotificationParams(String account, List<String> messageIds) {
        this.account = account;
        this.messageIds = messageIds;
    }

    public String getAccount() {
        return account;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public static class Builder {

        private final String account;
        /**
         * Defaults to an empty list, so a builder without setMessageIds clears nothing; a list
         * passed later is stored as given, not copied.
         */
        private List<String> messageIds = new ArrayList<>();

        public Builder(String account) {
            this.account = account;
        }

        public Builder setMessageIds(List<String> messageIds) {
            this.messageIds = messageIds;
            return this;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(account, messageIds);
        }
    }
}
