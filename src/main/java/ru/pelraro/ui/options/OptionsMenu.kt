/*
 * Builds a vertical list whose rows mirror an OptionsAdapter, then has a LeelooOptionsView add
 * sections to that adapter in a fixed order. The list is shown inside a scrolling AlertDialog. The
 * current mailbox context is passed in directly, and the user data arrives through the data
 * manager's callback.
 */
package ru.pelraro.ui.options

import android.database.DataSetObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.dual.ServiceModeResolver
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/** The mailbox screen's options menu: the sections of [LeelooOptionsView] in a dialog. */
object OptionsMenu {

    @JvmStatic
    fun show(activity: FragmentActivity): AlertDialog {
        val adapter = OptionsAdapter()
        val dataManager = CommonDataManager.from(activity)
        val list = LinearLayout(activity).apply {
            id = R.id.options_list
            orientation = LinearLayout.VERTICAL
        }
        // The observer is registered before any section is added, so no change notification is
        // missed; each change rebuilds every row.
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                list.removeAllViews()
                // Passing null as convertView gives the adapter no old row to reuse.
                for (position in 0 until adapter.count) list.addView(adapter.getView(position, null, list))
            }
        })
        val options = LeelooOptionsView(activity, activity, dataManager, SectionHolder(adapter), ServiceModeResolver(), AccountChooserView(activity))
        options.addHeaderItems(list, adapter)
        // Each lambda adds one section, and the group gets the services title.
        options.addDividedSections(adapter, R.string.options_services,
            { options.addCallsSection(adapter) }, { options.addFinesSection(adapter) }, { options.addAddressBookSection(adapter) })
        options.addCovidSection(adapter)
        options.addOnlineBonusSection(adapter)
        options.addDividedSections(adapter, R.string.options_settings_group,
            { options.addSubscriptionsSection(adapter) }, { options.addMailboxSettingsSection(adapter) },
            { options.addCloudSection(adapter) }, { options.addPersonalDataSection(adapter) },
            { options.addLoginSecuritySection(adapter) })
        options.addAppearanceItem(adapter)
        options.addDeveloperSection(adapter)
        options.addInformationItem(adapter)
        options.addCleanMasterItem(adapter)
        options.refreshSignOutSection()
        options.onMailboxContextChanged(dataManager.mailboxContext)
        // The options view receives the profile and its user data whenever the data manager calls
        // back.
        dataManager.loadUserData(options::onUserDataLoaded)
        // The list is wrapped in a ScrollView so that a long menu scrolls; the dialog is already
        // showing when it is returned.
        return AlertDialog.Builder(activity).setView(ScrollView(activity).apply { addView(list) }).show()
    }
}
