/*
 * Supplies the screen's item list. loadItems publishes the account, auto-upload and Wi-Fi-only
 * items into the items channel, in that order.
 */
package ru.pelraro.ui.fragments.settings.cloud

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.settings.screen.SettingsInteractor

class CloudSettingsInteractor: SettingsInteractor<CloudSettingsItems>() {
    override val itemsChannel: DataChannel<List<CloudSettingsItems>> = dataChannel()

    override fun loadItems() {
        itemsChannel.set(
            mutableListOf<CloudSettingsItems>().apply {
                add(CloudSettingsItems.ACCOUNT)
                add(CloudSettingsItems.AUTO_UPLOAD_ENABLED)
                add(CloudSettingsItems.WIFI_ONLY_TOGGLE)
            }
        )
    }
}
