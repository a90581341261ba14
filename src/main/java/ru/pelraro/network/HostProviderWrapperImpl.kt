package ru.pelraro.network

object HostProviderWrapperImpl {
    /** Full hosts, or the mini-mail ones. */
    @JvmStatic
    var useFullHosts = true
}
