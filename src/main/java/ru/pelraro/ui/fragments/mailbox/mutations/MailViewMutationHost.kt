/*
 * Declares what a mutation may read from and ask of the message screen. The shown mutations reach
 * the screen only through its delegate getters and through the category and notification-promo
 * calls. The letter, account and folder getters, the plate callbacks and the view helpers are the
 * rest of what an implementation must supply.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import android.view.View
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.portal.ui.HeaderInfoState
import ru.pelraro.ui.fragments.mailbox.TransitionDetachableFactory
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate

/**
 * The message screen as the mutations see it: the plates each of them may show, the letter they
 * are about and the places their views go.
 */
interface MailViewMutationHost {
    /**
     * Nullable: code that uses the header must handle it being absent.
     */
    fun getMailHeaderInfo(): HeaderInfo?
    fun getHeaderInfoState(): HeaderInfoState
    fun getAccountEmail(): String
    fun getAccountName(): String
    fun getFolderId(): Long
    /**
     * Unlike getFolderId, this folder id is nullable and must be checked before use.
     */
    fun getHeaderFolderId(): Long?
    fun getThreadId(): String
    fun getSubject(): String?
    fun getMailTimeString(): String?
    fun getEmptyArrayString(): String?
    fun getEventIcsMeta(): String?
    fun onPlateActionClicked()
    fun onPlateClosed()
    fun createDetachableFactory(): TransitionDetachableFactory<*>
    fun showErrorReport(textId: Int, vararg args: String)
    fun showAttachContainer(view: View)
    fun removeAttachView(view: View)
    fun findView(id: Int): View?
    fun getPrimaryPlateDelegate(): AbstractPlateDelegate
    fun getSecondaryPlateDelegate(): AbstractPlateDelegate
    fun getFooterPlateDelegate(): AbstractPlateDelegate
    fun getHeaderPlateDelegate(): AbstractPlateDelegate
    fun getPlateDelegate(): AbstractPlateDelegate
    /**
     * The typed delegates are called directly by CalendarMLEventViewMutation,
     * PlateInviteViewMutation and MailCategoryFeedbackMutation. Those call canShowPlate, showPlate
     * and removePlate on them rather than going through PlateMutation.
     */
    fun getCalendarInviteDelegate(): MailCalendarInviteDelegate
    fun getCalendarEventDelegate(): MailCalendarMLEventDelegate
    fun getPhishingDelegate(): PhishingViewDelegate
    fun getParentModerateDelegate(): ParentModeratePlateViewDelegate
    fun getTrustedMailDelegate(): TrustedMailViewDelegate
    fun getCategoryFeedbackDelegate(): MailCategoryFeedbackViewDelegate
    fun getPushPromoDelegate(): PushPromoViewDelegate
    fun getTaxiDelegate(): TaxiDelegate
    /**
     * NotificationFilterPromoMutation uses tryShowNotificationPromo as its check. selectMutation
     * checks every mutation, so that call runs on each selection even when another mutation wins.
     */
    fun showNotificationPromo()
    fun tryShowNotificationPromo(): Boolean
    fun updateCategoryView()
    fun isCategoryPlateVisible(): Boolean
}
