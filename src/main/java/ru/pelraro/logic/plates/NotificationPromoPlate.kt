/*
 * Decides whether to show the promo from three stored values: a closed flag, a show count and the
 * last shown message id. showIfNeeded remembers the message, and onShown then counts the show
 * against that id.
 */
package ru.pelraro.logic.plates

import android.content.Context

/**
 * The notification-filter promo under newsletters: shown at most [MAX_SHOWS] times, on different
 * letters, and never again once closed.
 */
class NotificationPromoPlate(context: Context) {

    private val preferences = context.getSharedPreferences("notification_promo_plate", Context.MODE_PRIVATE)
    /**
     * Null until showIfNeeded returns true; onShown stores whatever this holds.
     */
    private var messageId: String? = null

    fun showIfNeeded(messageId: String, isNewsletter: Boolean): Boolean {
        // Example: a newsletter, not closed, 2 shows so far, last id "a": message "b" gives true,
        // and message "a" gives false.
        val needed = isNewsletter && !preferences.getBoolean(KEY_CLOSED, false) &&
            preferences.getInt(KEY_SHOWS, 0) < MAX_SHOWS && preferences.getString(KEY_LAST_ID, null) != messageId
        if (needed) this.messageId = messageId
        return needed
    }

    fun onShown() {
        preferences.edit().putInt(KEY_SHOWS, preferences.getInt(KEY_SHOWS, 0) + 1).putString(KEY_LAST_ID, messageId).apply()
    }

    fun onCloseClicked() {
        preferences.edit().putBoolean(KEY_CLOSED, true).apply()
    }

    private companion object {
        const val MAX_SHOWS = 3
        const val KEY_SHOWS = "shows"
        const val KEY_CLOSED = "closed"
        const val KEY_LAST_ID = "last_message_id"
    }
}
