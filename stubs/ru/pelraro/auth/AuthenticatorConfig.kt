// Stand-in for the sign-in library's settings: the login screen shows its own toolbar.
package ru.pelraro.auth

class AuthenticatorConfig private constructor() {
    fun isToolbarEnabled(): Boolean = true

    companion object {
        private val instance = AuthenticatorConfig()

        @JvmStatic
        fun get(): AuthenticatorConfig = instance
    }
}
