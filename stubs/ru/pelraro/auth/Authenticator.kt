// Stand-in for the sign-in library's account typing: an account signs in with a password (DEFAULT)
// unless an OAuth provider is named and the suppress pattern does not match the login.
package ru.pelraro.auth

import java.util.regex.Pattern

object Authenticator {
    @JvmStatic
    fun getAccountType(login: String?, oauthProvider: String?, suppressOauthPattern: Pattern?): Type =
        if (oauthProvider != null && suppressOauthPattern?.matcher(login.orEmpty())?.matches() != true) Type.OAUTH
        else Type.DEFAULT

    enum class Type {
        DEFAULT, OAUTH
    }
}
