package ru.pelraro.portal

/** The optional features that separate modules of the app provide; this build has none of them. */
object Features {
    fun <T : Any> get(type: Class<T>): T? = null
}
