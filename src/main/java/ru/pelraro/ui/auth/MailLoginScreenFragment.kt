/*
 * Login screen for the mail app, built on the shared LoginScreenFragment. It applies a theme and
 * an optional toolbar, picks account-type patterns from the configuration, and checks whether code
 * auth is available, listening for the result itself. When the user leaves the screen before login
 * completes, it saves the entered login so the session can be restored later. When pending
 * requests are cancelled, it also cancels every request held by the app-wide RequestArbiter.
 */
package ru.pelraro.ui.auth

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.my.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AuthUtil
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.CodeAuthDelegate
import ru.pelraro.auth.LoginScreenFragment
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.restoreauth.LoginParams
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "MailLoginScreenFragment")
open class MailLoginScreenFragment : LoginScreenFragment(), CodeAuthDelegate.CodeAuthAvailabilityListener {

    /**
     * The login timer starts before the base class runs its own monitoring.
     */
    override fun startPerformanceMonitor() {
        PerformanceMonitor.getInstance(context).getLoginTimer().start()
        super.startPerformanceMonitor()
    }

    /**
     * Called back by CodeAuthDelegate, which receives this fragment as its listener in
     * startCodeAuth. The keyboard is shown only if the input field is still active.
     */
    override fun onCodeAuthAvailable() {
        log.d("onCodeAuthAvailable")
        if (isInputActive()) {
            showKeyboard()
        }
    }

    override val authPackageName: String get() = "com.my.mail"

    /**
     * Existing accounts are matched against one configuration pattern and new accounts against
     * another. The second argument to getAccountType is always null.
     */
    override fun getAccountType(login: String, isAlreadyExistingAccount: Boolean): Authenticator.Type {
        return Authenticator.getAccountType(
            login,
            null,
            if (isAlreadyExistingAccount) {
                ConfigurationRepository.from(context).getConfiguration().getExistingAccountTypePattern()
            } else {
                ConfigurationRepository.from(context).getConfiguration().getNewAccountTypePattern()
            }
        )
    }

    /**
     * When code auth is turned off in the configuration, nothing is checked and
     * onCodeAuthAvailable is never triggered from here.
     */
    override fun startCodeAuth() {
        val configuration = ConfigurationRepository.from(context).getConfiguration()
        if (configuration.isCodeAuthEnabled()) {
            CodeAuthDelegate(context).checkAvailability(login, this)
        }
    }

    /**
     * The inflater is cloned with a theme wrapper so the base layout inflates under the login
     * theme. The root returned by super must be a ViewGroup, or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themeWrapper = ContextThemeWrapper(activity, R.style.MailRuLogin_Theme)
        val viewCloneInContext = super.onCreateView(inflater.cloneInContext(themeWrapper), container, savedInstanceState)
        if (AuthenticatorConfig.get().isToolbarEnabled()) {
            val toolbar = Toolbar(requireContext())
            toolbar.title = getString(R.string.add_your_email)
            toolbar.setBackgroundColor(Color.TRANSPARENT)
            toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.text_inverse))
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            (viewCloneInContext as ViewGroup).addView(toolbar, 0)
        }
        return viewCloneInContext
    }

    /**
     * Saves the login only while login is incomplete. If the fragment has no context, it returns
     * without saving.
     */
    override fun onPause() {
        super.onPause()
        if (!isLoginCompleted()) {
            restoreSession(context ?: return)
        }
    }

    /**
     * Saves parameters only in the mail app build, for mail-domain services, and when login is
     * non-empty, so an empty login saves nothing. The account type is always DEFAULT, and the
     * authorized state is the one read at pause time. Subclasses may override this.
     */
    protected open fun restoreSession(context: Context) {
        val isAuthorized = AuthUtil.isAuthorized(context)
        if (BuildVariantHelper.isMailApp() && emailServiceType.isMailDomain()) {
            if (login?.isNotEmpty() == true) {
                SessionRestoreHelper(context).saveLoginParams(
                    LoginParams(
                        login,
                        emailServiceType,
                        Authenticator.Type.DEFAULT,
                        isAuthorized
                    )
                )
            }
        }
    }

    /**
     * The app-wide cancel is skipped when the fragment has no activity, but the base class's
     * cancellation still runs.
     */
    override fun cancelPendingRequests() {
        super.cancelPendingRequests()
        val application = activity?.applicationContext ?: return
        Locator.locate(application, RequestArbiter::class.java).cancelAll()
    }

    companion object {
        private val log = Log.getLog(MailLoginScreenFragment::class.java)
    }
}
