// Stand-in for the cloud library's analytics events: writes each event to the log.
package ru.pelraro.cloud.app.utils.analitics.events

import android.util.Log

object SimpleCloudEvents {
    private const val TAG = "SimpleCloudEvents"

    fun onCloudSettingsFragmentShown() {
        Log.d(TAG, "cloud settings shown")
    }

    fun onUploadSdkUserChanged(userFrom: String, userTo: String) {
        Log.d(TAG, "upload user changed from $userFrom to $userTo")
    }

    fun onAutoUploadEnabled(autoUploadOff: Boolean, autoUploadOn: Boolean) {
        Log.d(TAG, "auto upload off=$autoUploadOff on=$autoUploadOn")
    }

    fun onWiFiOnly(withoutWiFiOnly: Boolean, withWiFiOnly: Boolean) {
        Log.d(TAG, "wifi only off=$withoutWiFiOnly on=$withWiFiOnly")
    }
}
