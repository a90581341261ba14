package ru.pelraro.logic.navigation.restoreauth

import android.content.Context

/** Keeps the parameters of an unfinished sign-in, so that it can be resumed. */
class SessionRestoreHelper(context: Context) {
    private val preferences = context.getSharedPreferences("session_restore", Context.MODE_PRIVATE)

    fun saveLoginParams(params: LoginParams) {
        preferences.edit()
            .putString("login", params.login)
            .putString("email_service_type", params.emailServiceType.name)
            .putString("account_type", params.accountType.name)
            .putBoolean("is_authorized", params.isAuthorized)
            .apply()
    }
}
