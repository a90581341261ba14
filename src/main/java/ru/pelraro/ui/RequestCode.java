/*
 * Maps each request kind to an int id and back, for results that come back by number.
 */
package ru.pelraro.ui;

/** What a screen asked for when it started an activity or a dialog for a result. */
public enum RequestCode {
    ADD_CONTACT,
    ARCHIVE_MAIL_DIALOG,
    ATTACHMENTS_ACTIVITY,
    CANCEL_TRANSACTION,
    CHANGE_CATEGORY,
    CHANGE_CATEGORY_WITH_FILTER,
    CHANGE_COLORED_LABELS,
    CONTACT_INFO,
    CONTEXT_MENU,
    DELETE_WEB_VIEW,
    EDIT_WEB_VIEW,
    GET_CLOUD_PATH_FOR_ATTACHES,
    GET_CLOUD_PATH_FOR_ONE_ATTACH,
    GET_PERMISSIONS_FOR_FRAGMENT,
    GOOGLE_PAY,
    LETTER_REMINDER,
    MOVE_DIALOG,
    MOVE_MAIL,
    NO_SPAM_DIALOG,
    PROGRESS,
    REMOVE_DIALOG,
    REMOVE_FROM_TRASH_DIALOG,
    SAVE_ATTACHMENT,
    SAVE_ATTACHMENTS_TO_CLOUD,
    SAVE_TO_CLOUD,
    SPAM_DIALOG,
    UNSUBSCRIBE_MAIL;

    public int id() {
        // Ids start at 1 in declaration order, so ADD_CONTACT is 1 and UNSUBSCRIBE_MAIL is 27;
        // adding or moving a constant changes every later id.
        return ordinal() + 1;
    }

    public static RequestCode from(int id) {
        RequestCode[] codes = values();
        // 0, negative numbers and anything above the constant count (27) give null; from(5) gives
        // CHANGE_CATEGORY.
        return id > 0 && id <= codes.length ? codes[id - 1] : null;
    }
}
