/*
 * Hosts the compose screen: on first creation it reads the intent's action and extras, picks a
 * forward or new-mail fragment and adds it over the whole content area. The companion builds the
 * intents it reads, setting the action as a string and the way-to-open extra under the key
 * onCreate expects.
 */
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
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail

/**
 * The compose screen: for the forward, reply and redirect actions it answers the letter given in the intent, for any
 * other (a SEND) it writes a new letter to the intent's recipients.
 */
@AndroidEntryPoint
open class WriteActivity : Hilt_WriteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // added under COMPOSE_TAG, and adding again would stack a second compose fragment.
        if (savedInstanceState == null) {
            val parameters = intent.getParcelableExtra<NewMailParameters>(EXTRA_NEW_MAIL_PARAMS)
            val analytics = MailAppDependencies.analytics(this)
            val recipients = intent.getStringArrayExtra(Intent.EXTRA_EMAIL)
            val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)
            // Actions are compared with resource strings, so intents must carry the same resource
            // text, as createIntent does; any other action gets no letter parameters and the
            // way-to-open extra, which is null when unset.
            val fragment = when (intent.action) {
                getString(R.string.action_forward) -> ForwardMailFragment.newInstance(parameters, analytics)
                // A reply_all extra of true picks REPLY_ALL; absent or false gives REPLY.
                getString(R.string.action_reply) -> NewMailFragment.newInstance(parameters,
                    if (intent.getBooleanExtra(EXTRA_REPLY_ALL, false)) WayToOpenNewEmail.REPLY_ALL else WayToOpenNewEmail.REPLY,
                    recipients, text, analytics)
                getString(R.string.action_redirect) -> NewMailFragment.newInstance(parameters, WayToOpenNewEmail.REDIRECT, recipients, text, analytics)
                else -> NewMailFragment.newInstance(null, intent.getSerializableExtra(EXTRA_WAY_TO_OPEN) as WayToOpenNewEmail?, recipients, text, analytics)
            }
            // Added to android.R.id.content, so the activity needs no layout of its own; commit
            // runs asynchronously.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, COMPOSE_TAG)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_WAY_TO_OPEN = "way_to_open_new_email"
        private const val EXTRA_NEW_MAIL_PARAMS = "extra_new_mail_params"
        private const val EXTRA_REPLY_ALL = "reply_all"
        private const val COMPOSE_TAG = "compose"

        /**
         * The explicit class always targets WriteActivity, while the action stays for onCreate's
         * dispatch.
         */
        @JvmStatic
        fun makeIntent(context: Context, action: String): Intent = Intent(action).setClass(context, WriteActivity::class.java)

        /**
         * Turns a resource id into the action string, e.g. R.string.action_reply, matching
         * onCreate's getString comparisons.
         */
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
