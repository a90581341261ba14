/*
 * One ad provider of a banner; sourceType sits outside the constructor, and loader returns it.
 */
package ru.pelraro.ads.model.entity

import ru.pelraro.ads.model.AdProviderType

data class AdProviderEntity(
    val id: Long,
    val type: AdProviderType,
    val name: String,
    val placementId: String,
    val statistic: List<AdStatisticEntity> = emptyList(),
) {
    var sourceType: SourceType = SourceType.CONFIG

    val loader: SourceType get() = sourceType

    /**
     * A data-class copy carries only constructor properties, so sourceType is set by hand; without
     * that the copy would fall back to CONFIG.
     */
    fun copyWithType(type: AdProviderType) = copy(type = type).also { it.sourceType = sourceType }

    enum class SourceType { CONFIG, BANNER_QUEUE }

    companion object {
        fun fromType(type: AdProviderType) = AdProviderEntity(0, type, type.name, "")
    }
}
