/*
 * Declares the contract for category feedback on a mail: marking whether the message is new,
 * sending the chosen category for a message id, and reporting whether feedback was sent or may be
 * sent. Progress and the combined view state come out as flows.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import kotlinx.coroutines.flow.Flow
import ru.pelraro.logic.content.InteractorAccessInvoker

interface MailCategoryFeedbackInteractor {

    fun setAccessor(accessor: InteractorAccessInvoker)

    fun setNew(isNew: Boolean)
    fun isNewSet(): Boolean

    fun sendFeedback(
        category: String,
        messageId: String,
        otherCategory: Boolean
    )

    fun isFeedbackSent(): Boolean
    fun isSendingAllowed(): Boolean

    fun observeInProgress(): Flow<Boolean>
    fun setVisible(isVisible: Boolean)
    fun showFeedback()
    fun hideFeedback()

    fun observeViewState(): Flow<MailCategoryFeedbackViewState?>

    fun resetFeedback()

    /**
     * Only isInProgress has no default; the flags default to false and the result defaults to
     * null.
     */
    data class MailCategoryFeedbackViewState(
        val isInProgress: Boolean,
        val isFeedbackSent: Boolean = false,
        val isInitialIsNewSet: Boolean = false,
        val isNew: Boolean = false,
        val feedbackResult: CategoryFeedbackResult? = null
    )
}
