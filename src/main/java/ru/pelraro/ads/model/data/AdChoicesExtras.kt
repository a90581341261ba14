package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonClass

/**
 * clickLink and options are required; iconLink may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AdChoicesExtras(
    private val iconLink: String?,
    private val clickLink: String,
    val options: List<AdChoicesAction>
)
