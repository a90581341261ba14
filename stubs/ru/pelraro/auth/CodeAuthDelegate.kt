// Stand-in for the sign-in library's sign-in by a one-time code: no code service can be had, so a
// login is never offered code sign-in and the listener is not called.
package ru.pelraro.auth

import android.content.Context

class CodeAuthDelegate(context: Context?) {
    fun checkAvailability(login: String?, listener: CodeAuthAvailabilityListener) {}

    interface CodeAuthAvailabilityListener {
        fun onCodeAuthAvailable()
    }
}
