/*
 * Declares a host that shows snackbar text, with long or short duration.
 */
package ru.pelraro.portal.features

interface SnackbarHost {
    fun showSnackbar(text: String, longDuration: Boolean)
}
