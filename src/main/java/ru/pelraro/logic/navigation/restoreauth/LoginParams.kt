/*
 * Holds the values that SessionRestoreHelper saves; login may be null.
 */
package ru.pelraro.logic.navigation.restoreauth

import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.EmailServiceType

class LoginParams(val login: String?, val emailServiceType: EmailServiceType, val accountType: Authenticator.Type, val isAuthorized: Boolean)
