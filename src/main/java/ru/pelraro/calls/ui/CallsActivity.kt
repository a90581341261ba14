/*
 * Opens CallsActivity from any context through a plain explicit Intent with no extras or flags;
 * @JvmStatic lets Java call start directly.
 */
package ru.pelraro.calls.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class CallsActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CallsActivity::class.java))
        }
    }
}
