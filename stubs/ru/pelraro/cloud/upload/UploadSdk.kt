// Stand-in for the cloud upload SDK: keeps the upload settings, access token and upload user in memory.
package ru.pelraro.cloud.upload

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UploadSdk private constructor() {
    private val settings = UploadSdkSettings()
    private val user = MutableStateFlow(UploadUser(null))
    var accessToken: String? = null
        private set

    fun getSettings(): UploadSdkSettings = settings

    fun setAutoUploadEnabled(enabled: Boolean) {
        settings.autoUploadEnabled = enabled
    }

    fun setUploadOnlyWifi(onlyWifi: Boolean) {
        settings.uploadOnlyWifi = onlyWifi
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

    fun setUser(email: String, token: String) {
        accessToken = token
        user.value = UploadUser(email)
    }

    fun observeUser(): Flow<UploadUser> = user

    companion object {
        private val instance = UploadSdk()

        @JvmStatic
        fun getInstance(): UploadSdk = instance
    }
}

class UploadSdkSettings {
    internal var autoUploadEnabled = false
    internal var uploadOnlyWifi = true

    fun isAutoUploadEnabled(): Boolean = autoUploadEnabled

    fun isUploadOnlyWifi(): Boolean = uploadOnlyWifi
}

data class UploadUser(val email: String?)
