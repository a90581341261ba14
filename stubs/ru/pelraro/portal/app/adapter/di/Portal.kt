// Stand-in for the portal kit: its router opens portal:// addresses as VIEW intents, and its accounts
// are the app's accounts in the Android account store (AccountManager).
package ru.pelraro.portal.app.adapter.di

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.pelraro.portal.app.adapter.auth.AuthProvider

object Portal {
    const val ACCOUNT_TYPE = "com.my.mail"
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun router(): Router = Router(context)

    fun dependencies(): Dependencies = Dependencies(context)

    class Router(private val context: Context) {
        fun navigate(uri: Uri) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    class Dependencies(private val context: Context) {
        fun getAccounts(): List<PortalAccount> =
            AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).map { PortalAccount(it) }

        fun getAuthProvider(): AuthProvider = AuthProvider(context)
    }
}

/** An account is known by its e-mail login, which is also its id. */
class PortalAccount(val account: Account) {
    val id: String get() = account.name
    val email: String get() = account.name
}
