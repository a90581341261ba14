/*
 * A folder banner that walks through a provider list in order, tracking which provider is current
 * and exposing the unsent statistics for it. The list is expanded once at construction by
 * ProvidersInjector and read through a single iterator, so providers can only move forward.
 * Statistics filters, the current index and the expiry rule all depend on the current provider.
 * Equality and hashing use only the constructor values, not the walk position or uuid.
 */
package ru.pelraro.ads.model.data

import java.util.UUID
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity

class FolderBanner(
    override val segment: String,
    override val providers: List<AdProviderEntity>,
    override val statistic: List<AdStatisticEntity>,
    val settings: FolderBannerSettingsEntity,
    val filter: FolderBannerFilter?,
    val closedTime: Long?,
    val position: Int,
    val isExpired: Boolean = false
): Banner {

    /**
     * ProvidersInjector always reads its lateinit savedBannerQueue here, so the queue must be
     * assigned before any FolderBanner is built.
     */
    private val allProviders = ProvidersInjector.injectProviders(providers)
    private val providerIterator = allProviders.iterator()
    /**
     * next throws if the expanded list is empty, which happens when providers is empty and the
     * queue has no types.
     */
    var currentProvider = providerIterator.next()
        private set

    var uuid = UUID.randomUUID()
        private set

    // Unsent statistic of the given type that is either global or bound to the current provider
    private fun filterStatistic(type: AdStatisticEntity.ActionType) = (statistic + currentProvider.statistic).filter {
        !it.isSent && it.actionType == type && (it.providerId == null || it.providerId == currentProvider.id)
    }

    /**
     * Builds a new instance from the unexpanded providers, so the copy re-runs injection, starts
     * at the first provider again and gets a new uuid.
     */
    fun copy(isExpired: Boolean) = FolderBanner(segment, providers, statistic, settings, filter, closedTime, position, isExpired)

    fun switchToNextProvider(): Boolean {
        if (!providerIterator.hasNext()) { return false }
        currentProvider = providerIterator.next()
        // The provider has already advanced when this returns false. For example, on an expired
        // banner, moving to an RB_SERVER provider sets it as current but reports false.
        return currentProvider.type != AdProviderType.RB_SERVER || !isExpired
    }

    /**
     * Found by searching the expanded list with equals, so equal entries report the first matching
     * position.
     */
    val currentProviderIndex: Int get() = allProviders.indexOf(currentProvider)

    /**
     * Providers that come from the banner queue report no shown-on-scroll statistics at all.
     */
    fun getShownOnScrollStatistic() = if (currentProvider.sourceType == AdProviderEntity.SourceType.BANNER_QUEUE) {
        emptyList()
    } else {
        filterStatistic(AdStatisticEntity.ActionType.SHOWNONSCROLL)
    }

    fun getClickStatistic() = filterStatistic(AdStatisticEntity.ActionType.CLICK)
    fun getClosedByUserStatistic() = filterStatistic(AdStatisticEntity.ActionType.CLOSEDBYUSER)

    override fun getBannerId(): String = uuid.toString()

    fun regenerateUuid() {
        uuid = UUID.randomUUID()
    }

    /**
     * The current provider, iterator position and uuid are left out, so two banners at different
     * providers still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderBanner) return false
        if (segment != other.segment) return false
        if (providers != other.providers) return false
        if (statistic != other.statistic) return false
        if (settings != other.settings) return false
        if (filter != other.filter) return false
        if (closedTime != other.closedTime) return false
        if (position != other.position) return false
        if (isExpired != other.isExpired) return false
        return true
    }

    override fun hashCode(): Int {
        var result = segment.hashCode()
        result = 31 * result + providers.hashCode()
        result = 31 * result + statistic.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (closedTime?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + (if (isExpired) 1 else 0)
        return result
    }

    override fun toString() = "FolderBanner(position:$position, isExpired:$isExpired, providers:$providers)"
}
