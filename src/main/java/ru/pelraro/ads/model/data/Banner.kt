/*
 * Common banner shape: a segment string, its ad providers, action statistics and an id from
 * getBannerId.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity

interface Banner {
    val segment: String
    val providers: List<AdProviderEntity>
    val statistic: List<AdStatisticEntity>
    fun getBannerId(): String
}
