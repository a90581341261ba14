/*
 * Looks up the avatar, sender and subject views once per row; the layout must have all three ids,
 * since the non-null fields make construction throw otherwise.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders

import android.view.View
import android.widget.TextView
import com.my.mail.R

open class MailItemViewHolderViews(val root: View) {
    val avatar: TextView = root.findViewById(R.id.mail_list_avatar)
    val from: TextView = root.findViewById(R.id.mail_list_from)
    val subject: TextView = root.findViewById(R.id.mail_list_subject)
}
