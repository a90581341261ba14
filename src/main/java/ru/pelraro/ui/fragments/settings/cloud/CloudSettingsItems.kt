/*
 * The three cloud settings entries, one constant each.
 */
package ru.pelraro.ui.fragments.settings.cloud

enum class CloudSettingsItems {
    ACCOUNT, AUTO_UPLOAD_ENABLED, WIFI_ONLY_TOGGLE
}
