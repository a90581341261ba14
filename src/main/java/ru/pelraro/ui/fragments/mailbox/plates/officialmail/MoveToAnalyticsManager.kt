package ru.pelraro.ui.fragments.mailbox.plates.officialmail

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessageContent

/** Reports where official letters are moved: the move starts with a click and ends with the chosen folder. */
object MoveToAnalyticsManager {

    private var officialMoveStarted = false

    @JvmStatic
    fun onMoveClicked(content: MailMessageContent?) {
        officialMoveStarted = content?.isOfficial == true
    }

    @JvmStatic
    fun onMailMoved(context: Context, folderId: Long) {
        if (officialMoveStarted) {
            MailAppDependencies.analytics(context).onTrustedMailAction("move_to_$folderId")
            officialMoveStarted = false
        }
    }
}
