package ru.pelraro.ui.writemail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.ui.fragments.mailbox.newmail.ForwardMailFragment
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail

/** The compose screen: for the forward action it shows the forward of the letter given in the intent. */
@AndroidEntryPoint
open class WriteActivity : Hilt_WriteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && intent.action == getString(R.string.action_forward)) {
            val parameters = intent.getParcelableExtra<NewMailParameters>(EXTRA_NEW_MAIL_PARAMS)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ForwardMailFragment.newInstance(parameters, MailAppDependencies.analytics(this)), COMPOSE_TAG)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_WAY_TO_OPEN = "way_to_open_new_email"
        private const val EXTRA_NEW_MAIL_PARAMS = "extra_new_mail_params"
        private const val COMPOSE_TAG = "compose"

        @JvmStatic
        fun makeIntent(context: Context, action: String): Intent = Intent(action).setClass(context, WriteActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context, @StringRes action: Int): Intent = makeIntent(context, context.getString(action))

        @JvmStatic
        fun createSendIntent(context: Context, action: String): Intent = makeIntent(context, action)

        @JvmStatic
        fun setWayToOpenNewEmail(intent: Intent, way: WayToOpenNewEmail) {
            intent.putExtra(EXTRA_WAY_TO_OPEN, way)
        }
    }
}
