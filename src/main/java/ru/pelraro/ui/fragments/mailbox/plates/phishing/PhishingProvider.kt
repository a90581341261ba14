package ru.pelraro.ui.fragments.mailbox.plates.phishing

import android.content.Context

/** The letters that the user has marked safe after a phishing warning. */
object PhishingProvider {
    private const val PREFS = "phishing_checked"

    @JvmStatic
    fun markChecked(context: Context, messageId: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(messageId, true).apply()
    }

    @JvmStatic
    fun isMarkedSafe(context: Context, messageId: String?): Boolean =
        messageId != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(messageId, false)
}
