/*
 * Keeps the trimmed login in step with its field as the user types, and starts code auth through
 * the subclass whenever that field loses focus with a non-empty login. Pressing sign-in picks the
 * account type from whether the login matches a known account, then asks CommonDataManager for the
 * account action. Success marks the fragment completed before the account is stored. Subclasses
 * supply the account type and the code-auth step, and may hook into onCreate and onDestroy.
 */
package ru.pelraro.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.RequestError
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.app.adapter.di.Portal

/**
 * Sign-in with login and password through the data manager. A signed-in account is added to the
 * Android account store and the host activity, a [LoginListener], is told.
 */
abstract class LoginScreenFragment : Fragment() {

    abstract val authPackageName: String

    val emailServiceType: EmailServiceType = EmailServiceType.MAIL

    /**
     * Set only in the success callback and never cleared, so once true it stays true for the
     * fragment's life.
     */
    private var loginCompleted = false
    /**
     * Assigned in onCreateView; isInputActive and showKeyboard throw if called before the view
     * exists.
     */
    private lateinit var loginField: EditText
    private lateinit var passwordField: EditText
    private lateinit var errorView: TextView

    /**
     * Null until the login field first changes, then its trimmed text, which can be empty.
     */
    var login: String? = null
        private set

    open fun startPerformanceMonitor() {}

    abstract fun getAccountType(login: String, isAlreadyExistingAccount: Boolean): Authenticator.Type

    abstract fun startCodeAuth()

    open fun cancelPendingRequests() {}

    fun isLoginCompleted(): Boolean = loginCompleted

    fun isInputActive(): Boolean = loginField.hasFocus() || passwordField.hasFocus()

    /**
     * The keyboard goes to the password field only when it has focus, and otherwise to the login
     * field.
     */
    fun showKeyboard() {
        val input = if (passwordField.hasFocus()) passwordField else loginField
        requireContext().getSystemService(InputMethodManager::class.java).showSoftInput(input, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPerformanceMonitor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.login_screen, container, false) as ViewGroup
        loginField = root.findViewById(R.id.login)
        // For example, " a@b " is stored as "a@b".
        loginField.doAfterTextChanged { login = it.toString().trim() }
        passwordField = root.findViewById(R.id.password)
        errorView = root.findViewById(R.id.login_error)
        // Fires on every focus loss, so code auth can start more than once for the same login.
        loginField.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus && !login.isNullOrEmpty()) startCodeAuth() }
        root.findViewById<View>(R.id.sign_in).setOnClickListener { signIn() }
        return root
    }

    override fun onDestroy() {
        cancelPendingRequests()
        super.onDestroy()
    }

    private fun signIn() {
        // Nothing happens until the login field has been edited at least once.
        val login = login ?: return
        // The application context is taken up front, so the account writes in the callback don't
        // need the fragment attached.
        val context = requireContext().applicationContext
        // An exact, case-sensitive match on email.
        val isExisting = Portal.dependencies().getAccounts().any { it.email == login }
        val accountType = getAccountType(login, isExisting)
        errorView.visibility = View.GONE
        CommonDataManager.from(context).requestAccountAction(null, login, passwordField.text.toString(), null) { call ->
            call.call(object : DataManager.AccountActionListener {
                override fun onActionSuccess(login: String, statusCode: Int, action: Int) {
                    loginCompleted = true
                    addAccount(context, login, accountType)
                    (activity as? LoginListener)?.onLoginCompleted(login)
                }

                override fun onActionError(requestError: RequestError) {
                    // The callback can arrive after the fragment has left, so the error view is
                    // touched only while it is added.
                    if (isAdded) errorView.visibility = View.VISIBLE
                }
            })
        }
    }

    private fun addAccount(context: Context, login: String, type: Authenticator.Type) {
        // Every account gets Portal.ACCOUNT_TYPE; the type chosen at sign-in goes into its user
        // data under ACCOUNT_TYPE_KEY as the enum constant's name, and no password is stored.
        val account = Account(login, Portal.ACCOUNT_TYPE)
        AccountManager.get(context).addAccountExplicitly(account, null, Bundle().apply { putString(ACCOUNT_TYPE_KEY, type.name) })
        // Stored under an empty auth token type, with the token CommonDataManager holds for this
        // login.
        AccountManager.get(context).setAuthToken(account, "", CommonDataManager.from(context).getToken(login))
    }

    interface LoginListener {
        fun onLoginCompleted(login: String)
    }

    private companion object {
        const val ACCOUNT_TYPE_KEY = "account_type"
    }
}
