/*
 * A single-value enum; isMailDomain is true for MAIL, its only constant.
 */
package ru.pelraro.auth

enum class EmailServiceType {
    MAIL;

    fun isMailDomain(): Boolean = this == MAIL
}
