/*
 * Expands a banner's provider list before it is walked. Before each stub provider it inserts
 * providers built from savedBannerQueue, or appends them at the end if there is no stub. After
 * each carousel or video provider it adds a multiformat copy. For example, with [stub, VIDEO] and
 * queue [Q1, Q2] the result is [Q1, Q2, stub, VIDEO, VIDEO-multiformat], and with [C] it is [C,
 * Q1, Q2].
 */
package ru.pelraro.ads.model.data

import java.util.Locale
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.entity.AdProviderEntity

object ProvidersInjector {

    private val supportedTypes = setOf(AdProviderType.MY_TARGET_CAROUSEL, AdProviderType.MY_TARGET_VIDEO)

    /**
     * Every injectProviders call reads this, including calls with an empty list, so it must be set
     * first or the call throws.
     */
    lateinit var savedBannerQueue: SavedBannerQueue

    fun injectProviders(origProviders: List<AdProviderEntity>): List<AdProviderEntity> {
        val result = mutableListOf<AdProviderEntity>()
        origProviders.forEach { provider ->
            // Queue providers go in front of every stub provider
            if (provider.isStubProvider) {
                result.addAll(createQueueProviders())
            }
            result.add(provider)
            if (provider.type in supportedTypes) {
                // The copy is placed right after its source, so it is tried next when switching
                // providers.
                result.add(provider.copyWithType(AdProviderType.MY_TARGET_MULTIFORMAT))
            }
        }

        // Without stubs the queue providers are appended at the end
        if (origProviders.none { it.isStubProvider }) {
            result.addAll(createQueueProviders())
        }

        return result
    }

    /**
     * Builds new entities on each call, so several stubs each get their own queue providers
     * instead of shared instances.
     */
    private fun createQueueProviders() = savedBannerQueue.providerTypes.map {
        AdProviderEntity.fromType(it).apply { sourceType = AdProviderEntity.SourceType.BANNER_QUEUE }
    }.toList()

    /**
     * Locale.ROOT keeps the lowercase comparison the same under any device locale.
     */
    private val AdProviderEntity.isStubProvider: Boolean get() = type == AdProviderType.STUB || name.lowercase(Locale.ROOT) == "stub"
}
