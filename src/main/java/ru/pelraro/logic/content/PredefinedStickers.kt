package ru.pelraro.logic.content

/** The sticker pack used instead of the configured one when mock stickers are on in the developer settings. */
object PredefinedStickers {
    @JvmStatic
    fun getStickerPack(): List<Map<String, Any?>> = listOf(mapOf("name" to "mock"))
}
