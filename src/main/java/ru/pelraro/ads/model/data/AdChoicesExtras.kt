/*
 * A Moshi-serializable ad choices block holding an icon, a click link and actions.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdChoicesExtras(
    val iconLink: String?,
    val clickLink: String,
    val options: List<AdChoicesAction>
)
