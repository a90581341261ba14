// Stand-in for the portal kit's sign-in token provider: hands out the token that sign-in stored in the
// Android account store (AccountManager) for the account.
package ru.pelraro.portal.app.adapter.auth

import android.accounts.AccountManager
import android.content.Context
import ru.pelraro.portal.app.adapter.di.PortalAccount

class AuthProvider(private val context: Context) {

    fun getAccessToken(account: PortalAccount, scope: String, callback: AuthCallback<AccessTokenAuthInfo>) {
        val token = AccountManager.get(context).peekAuthToken(account.account, scope)
        if (token == null) callback.onError() else callback.onSuccess(AccessTokenAuthInfo(token))
    }

    interface AuthCallback<T> {
        fun onSuccess(authInfo: T)

        fun onError()
    }
}

class AccessTokenAuthInfo(val accessToken: String)
