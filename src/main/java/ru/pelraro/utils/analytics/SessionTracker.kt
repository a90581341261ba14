package ru.pelraro.utils.analytics

import android.content.Context
import android.util.Log
import ru.pelraro.utils.Locator

/** Tracks the screens that the user opens in a session; each one is written to the log. */
class SessionTracker {

    fun l(screen: String) {
        Log.i(TAG, screen)
    }

    companion object {
        private const val TAG = "SessionTracker"

        @JvmStatic
        fun e(context: Context): SessionTracker = Locator.locate(context, SessionTracker::class.java)
    }
}
