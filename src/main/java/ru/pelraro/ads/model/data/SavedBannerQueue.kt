package ru.pelraro.ads.model.data

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdProviderType

/**
 * The provider types that the saved-banner queue adds to each banner, from the configuration.
 */
class SavedBannerQueue(config: AdConfiguration.SavedBannerQueueConfig) {
    val providerTypes: List<AdProviderType> =
        if (config.isEnabled) config.supportedBannerTypes.map { AdProviderType.valueOf(it) } else emptyList()
}
