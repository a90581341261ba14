package ru.pelraro.ui.writemail

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail

open class WriteActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_WAY_TO_OPEN = "way_to_open_new_email"

        @JvmStatic
        fun makeIntent(context: Context, action: String): Intent = Intent(action).setClass(context, WriteActivity::class.java)

        @JvmStatic
        fun setWayToOpenNewEmail(intent: Intent, way: WayToOpenNewEmail) {
            intent.putExtra(EXTRA_WAY_TO_OPEN, way)
        }
    }
}
