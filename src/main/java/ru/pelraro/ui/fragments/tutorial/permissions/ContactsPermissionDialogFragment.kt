/*
 * A dialog over its inflated layout. The allow button asks for READ_CONTACTS with this fragment as
 * the requester. The skip button, or any permission result, closes the dialog.
 */
package ru.pelraro.ui.fragments.tutorial.permissions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.my.mail.R
import ru.pelraro.logic.content.Permission
import ru.pelraro.ui.RequestCode

/** Onboarding that tells why the contacts are needed before the system asks for them. */
class ContactsPermissionDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.contacts_permission_dialog, container, false)
        view.findViewById<View>(R.id.allow_contacts).setOnClickListener {
            Permission.READ_CONTACTS.request(this, RequestCode.GET_PERMISSIONS_FOR_FRAGMENT)
        }
        // dismissAllowingStateLoss still closes the dialog when the host's state is already saved.
        view.findViewById<View>(R.id.skip_contacts).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    /**
     * Closes for every request code and outcome; the grant results are not read here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        dismissAllowingStateLoss()
    }
}
