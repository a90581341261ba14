/*
 * Shows a plate with a fixed text on letters whose content is marked as parent-moderated.
 */
package ru.pelraro.ui.fragments.mailbox.plates.parentModerate

import android.content.Context
import com.my.mail.R
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** Tells a child's account that the letter waits for a parent's moderation. */
class ParentModeratePlateViewDelegate(
    context: Context,
    private val owner: ParentModeratePlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    plateSettings: Any?
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface ParentModeratePlateOwner {
        fun getMailMessageContent(): MailMessageContent?
    }

    /**
     * Missing content, or a flag that is not true, means no plate.
     */
    override fun canShowPlate() = owner.getMailMessageContent()?.isParentModerated == true

    override fun getPlateText(): CharSequence = context.getString(R.string.parent_moderate_plate_text)
}
