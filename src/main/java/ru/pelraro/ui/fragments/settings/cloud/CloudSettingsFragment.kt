/*
 * Hosts the cloud settings screen. On each view creation it copies the upload SDK settings into
 * the toggle preferences and builds an adapter of portal account ids. It then passes a
 * CloudSettingsCreator to SettingsScreen.create, which fills the inflated container.
 */
package ru.pelraro.ui.fragments.settings.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import kotlinx.coroutines.launch

import com.my.mail.R

import ru.pelraro.cloud.app.data.CloudSharedPreferences
import ru.pelraro.cloud.app.utils.analitics.events.SimpleCloudEvents
import ru.pelraro.cloud.upload.UploadSdk
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.settings.SettingsToolbar

class CloudSettingsFragment: AbstractAccessFragment()
{
    // Copies the upload SDK settings into the preferences backing the toggles
    private fun setDataFromSdk() {
        // The values are stored under the same CloudSharedPreferences keys the toggles are bound
        // to.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // launch returns at once, so onCreateView continues without waiting for the SDK settings.
        viewLifecycleOwner.lifecycleScope.launch {
            UploadSdk.getInstance().getSettings().let { uploadSdkSettings ->
                sharedPreferences.edit().apply {
                    putBoolean(
                        CloudSharedPreferences.uploadOnlyWifi,
                        uploadSdkSettings.isUploadOnlyWifi()
                    )
                    putBoolean(
                        CloudSharedPreferences.autoUploadEnabled,
                        uploadSdkSettings.isAutoUploadEnabled()
                    )
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    apply()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // The entries are account ids, not emails; CloudSettingsCreator relies on this when it
        // looks accounts up by id.
        val accountAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            Portal.dependencies().getAccounts().map { it.id }
        )

        setDataFromSdk()

        val root = inflater.inflate(R.layout.settings_fragment, null)
        SettingsToolbar.setupToolbarTitleRes(requireActivity(), root, R.string.cloud_settings_title)

        val list = root.findViewById<ViewGroup>(com.my.mail.R.id.container)

        SettingsScreen.create(
            stateObtainer = InteractorObtainers.byInnerInstance(this),
            container = list,
            creator = CloudSettingsCreator(
                fragment = this,
                dataAdapter = accountAdapter
            )
        )

        // Logged on every view creation, so a recreated view logs the event again.
        SimpleCloudEvents.onCloudSettingsFragmentShown()

        return root
    }
}
