// Stand-in for the sign-in library's settings: the login screen shows its own toolbar; letters load under the regular web-view host.
package ru.pelraro.auth

class AuthenticatorConfig private constructor() {
    fun isToolbarEnabled(): Boolean = true

    fun useNullWebViewHost(): Boolean = false

    companion object {
        private val instance = AuthenticatorConfig()

        @JvmStatic
        fun get(): AuthenticatorConfig = instance

        @JvmStatic
        fun getInstance(): AuthenticatorConfig = instance
    }
}
