// Stand-in for the cloud library's preference keys.
package ru.pelraro.cloud.app.data

object CloudSharedPreferences {
    const val autoUploadEnabled = "cloud_auto_upload_enabled"
    const val uploadOnlyWifi = "cloud_upload_only_wifi"
}
