/*
 * Asks for contacts access in one of two ways, chosen by the newContactsPermissionsFlow
 * configuration flag. When the flag is on, it shows a full-screen ContactsPermissionDialogFragment
 * as an onboarding step. When it is off, it requests the Permission directly on the fragment with
 * RequestCode.GET_PERMISSIONS_FOR_FRAGMENT, so the result is delivered back to that fragment.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.fragments.PermissionRequestListener
import ru.pelraro.ui.fragments.tutorial.permissions.ContactsPermissionDialogFragment

class AdressBookPermissionListener(
    private val fragment: Fragment,
    private val context: Context
) : PermissionRequestListener {
    companion object {
        private val dialogTag = "Adressbook_contacts_permission"
    }
    override fun requestPermission(permission: Permission) {
        // The configuration is read again on each request, so a change to the flag takes effect on
        // the next call.
        if (ConfigurationRepository.from(context).getConfiguration().newContactsPermissionsFlow) {
            val onboardingFragment = ContactsPermissionDialogFragment()
            onboardingFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            // If the fragment has no activity, the ?. chain ends early and nothing is shown.
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            fragment?.activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(onboardingFragment, dialogTag)
                ?.commitAllowingStateLoss()
        } else {
            permission.request(fragment, RequestCode.GET_PERMISSIONS_FOR_FRAGMENT)
        }
    }
}
