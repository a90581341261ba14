/*
 * Builds each view of the cloud settings screen and connects it to the upload SDK. The two toggles
 * store their value in a preference, push it to the SDK and log an analytics event. The account
 * spinner sends the chosen id through setUploadUser, which fetches an access token before it
 * switches the SDK user. The spinner also follows the SDK's current user. Both paths share
 * selectedUser, so the change event can name the previous account.
 */
package ru.pelraro.ui.fragments.settings.cloud

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import com.my.mail.R

import ru.pelraro.cloud.app.data.CloudSharedPreferences
import ru.pelraro.cloud.app.utils.analitics.events.SimpleCloudEvents
import ru.pelraro.cloud.upload.UploadSdk
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.portal.app.adapter.auth.AccessTokenAuthInfo
import ru.pelraro.portal.app.adapter.auth.AuthProvider
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.settings.MailAppSettingsItems
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.settings.screen.SettingsScreen

class CloudSettingsCreator(val fragment: Fragment,
                           private val dataAdapter: ArrayAdapter<String>) : SettingsScreen.Creator<CloudSettingsItems> {
    private val uploadSdk: UploadSdk = UploadSdk.getInstance()
    /**
     * Id of the account last known to be the SDK's user. It is set after a successful switch, or
     * when the observed SDK user matches a listed account. The change event reads it as the
     * previous user.
     */
    private var selectedUser: String = ""

    /**
     * Converts dp to pixels with the fragment's display density, so the fragment must be attached;
     * at density 2.0, 8f becomes 16f.
     */
    private fun Float.toPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, fragment.requireContext().resources.displayMetrics
    )

    override fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<CloudSettingsItems> {
        return interactorObtainer.createAndObtain<CloudSettingsInteractor>(CloudSettingsInteractor::class.java) {
            CloudSettingsInteractor()
        }
    }

    private fun setUploadUser(user: String) {
        // An id that matches no portal account ends the call silently, with no token request and
        // no message.
        val foundAccount = Portal.dependencies().getAccounts().firstOrNull { it.id == user } ?: return
        // The token arrives through a callback, so the SDK switch happens later and only on
        // success; on failure a short toast appears and the SDK user stays as it was.
        Portal.dependencies().getAuthProvider().getAccessToken(foundAccount, "", object : AuthProvider.AuthCallback<AccessTokenAuthInfo> {
            override fun onSuccess(authInfo: AccessTokenAuthInfo) {
                // The token is set before the user. The event is logged before selectedUser is
                // overwritten, so userFrom still holds the previous id.
                fragment.lifecycleScope.launch {
                    uploadSdk.setAccessToken(authInfo.accessToken)
                    uploadSdk.setUser(foundAccount.email, authInfo.accessToken)
                    SimpleCloudEvents.onUploadSdkUserChanged(userFrom = selectedUser, userTo = foundAccount.id)
                    selectedUser = foundAccount.id
                }
            }

            override fun onError() {
                Toast.makeText(fragment.context, "Ошбика получения токена выбранного пользователя", Toast.LENGTH_SHORT).show()
            }

        })
    }

    @SuppressLint("NewApi")
    override fun createView(item: CloudSettingsItems): View {
        return when(item) {
            // onNewValue receives the value as a string, and toBoolean yields true only for "true"
            // in any case. So "false" turns auto-upload off and logs autoUploadOff = true,
            // autoUploadOn = false.
            CloudSettingsItems.AUTO_UPLOAD_ENABLED -> {
                return MailAppSettingsItems.createToggleButton(
                    fragment = fragment,
                    data = CloudSharedPreferences.autoUploadEnabled,
                    titleRes = R.string.cloud_settings_item_auto_upload,
                    onNewValue = { newValue ->
                        uploadSdk.setAutoUploadEnabled(newValue.toBoolean())
                        SimpleCloudEvents.onAutoUploadEnabled(
                            autoUploadOff = !newValue.toBoolean(),
                            autoUploadOn = newValue.toBoolean()
                        )
                    }
                )
            }

            CloudSettingsItems.WIFI_ONLY_TOGGLE -> {
                return MailAppSettingsItems.createToggleButton(
                    fragment = fragment,
                    data = CloudSharedPreferences.uploadOnlyWifi,
                    titleRes = R.string.cloud_settings_item_wifi_only_upload,
                    onNewValue = { newValue ->
                        uploadSdk.setUploadOnlyWifi(newValue.toBoolean())
                        SimpleCloudEvents.onWiFiOnly(
                            withoutWiFiOnly = !newValue.toBoolean(),
                            withWiFiOnly = newValue.toBoolean()
                        )
                    }
                )
            }

            CloudSettingsItems.ACCOUNT -> {
                Spinner(fragment.requireContext()).apply {
                    // Full width with 8 dp horizontal margins; top and bottom keep the values from
                    // the new params.
                    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        8f.toPx().toInt(),
                        (layoutParams as ViewGroup.MarginLayoutParams).topMargin,
                        8f.toPx().toInt(),
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    )
                    // The adapter holds account ids, so a selected position maps straight to the
                    // id setUploadUser looks up.
                    adapter = dataAdapter
                    onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                            val rawUsername = dataAdapter.getItem(position) ?: return
                            setUploadUser(rawUsername)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            return
                        }
                    }

                    // Select the SDK's current user if it is listed, otherwise fall back to the first account
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in the view lifecycle scope, so it stops when the fragment's view
                        // is destroyed. Each emitted user is matched to an account by email, then
                        // to that account's position in the adapter.
                        UploadSdk.getInstance().observeUser().collect { user ->
                            val userId = Portal.dependencies().getAccounts().firstOrNull { it.email == user.email }?.id
                            if (userId != null && dataAdapter.getPosition(userId) != -1) {
                                setSelection(dataAdapter.getPosition(userId))
                                selectedUser = userId
                            } else {
                                dataAdapter.getItem(0)?.let {
                                    setUploadUser(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
