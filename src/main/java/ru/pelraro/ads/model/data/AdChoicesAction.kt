/*
 * A Moshi-serializable ad choices action with a required name and close flag.
 */
package ru.pelraro.ads.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdChoicesAction(
    val name: String,
    val clickLink: String?,
    val url: String?,
    val shouldCloseAd: Boolean
)
