/*
 * Holds the immutable inputs for feedback on a message's category: the category, the message id
 * and an otherCategory flag, next to an empty Result type.
 */
package ru.pelraro.data.cmd.server;

public class MailCategoryFeedbackCommand {
    public static class Params {
        private final String category;
        private final String messageId;
        private final boolean otherCategory;

        /**
         * Values are stored as given, nulls included, and never change afterwards.
         */
        public Params(String category, String messageId, boolean otherCategory) {
            this.category = category;
            this.messageId = messageId;
            this.otherCategory = otherCategory;
        }

        public String getCategory() {
            return category;
        }

        public String getMessageId() {
            return messageId;
        }

        public boolean isOtherCategory() {
            return otherCategory;
        }
    }

    public static class Result {
    }
}
