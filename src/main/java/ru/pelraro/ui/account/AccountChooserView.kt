/*
 * Builds two side-menu option items whose click actions work on the given activity. One signs the
 * current login out through CommonDataManager and recreates the activity once logout calls back.
 * The other adds the login screen over the activity's whole content area.
 */
package ru.pelraro.ui.account

import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.auth.MailLoginScreenFragment
import ru.pelraro.ui.fragments.adapter.OptionsAdapter

/** The accounts' part of the side menu: signing out of the current account and adding another one. */
class AccountChooserView(private val activity: FragmentActivity) {

    fun signOutItem() = OptionsAdapter.OptionItemInfo(activity.getString(R.string.options_sign_out)) {
        val dataManager = CommonDataManager.from(activity)
        // With no current login the click does nothing, since there is no profile to sign out.
        val login = dataManager.currentLogin ?: return@OptionItemInfo
        dataManager.logoutAccount(MailboxProfile(login)) { _, _ -> activity.recreate() }
    }

    fun addAccountItem() = OptionsAdapter.OptionItemInfo(activity.getString(R.string.options_add_account)) {
        // The login screen is added under the tag "login" on top of the existing content, not in
        // place of it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MailLoginScreenFragment(), "login").commit()
    }
}
