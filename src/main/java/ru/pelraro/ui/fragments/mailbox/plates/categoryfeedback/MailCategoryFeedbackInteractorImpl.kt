/*
 * Tracks one letter's category feedback and publishes a view state flow. sendFeedback sets
 * inProgress, then launches on the given dispatcher and calls the DataManager through the current
 * accessor. It then stores SUCCESS or ERROR and clears inProgress. Every change goes through
 * publish, which builds a state from the flags while the plate is visible and publishes null while
 * it is hidden. A send is refused while one runs or after a success, and resetFeedback clears the
 * result so that sending is allowed again.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState

/**
 * Sends the category feedback of one letter through the DataManager; the view state is null while the plate is hidden.
 */
class MailCategoryFeedbackInteractorImpl(
    private val dataManager: DataManager,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : MailCategoryFeedbackInteractor {

    /**
     * Runs the block directly until setAccessor replaces it; the coroutine reads it only when it
     * runs.
     */
    private var accessor = InteractorAccessInvoker { it.run() }
    private var isNew = false
    /**
     * Lets the view tell a flag that was never set from one set to false.
     */
    private var isNewSet = false
    /**
     * Volatile because setters and the send coroutine may write and read these fields on different
     * threads.
     */
    @Volatile
    private var isVisible = false
    @Volatile
    private var feedbackResult: CategoryFeedbackResult? = null
    private val inProgress = MutableStateFlow(false)
    private val viewState = MutableStateFlow<MailCategoryFeedbackViewState?>(null)

    override fun setAccessor(accessor: InteractorAccessInvoker) {
        this.accessor = accessor
    }

    override fun setNew(isNew: Boolean) {
        this.isNew = isNew
        isNewSet = true
        publish()
    }

    override fun isNewSet(): Boolean = isNewSet

    override fun sendFeedback(category: String, messageId: String, otherCategory: Boolean) {
        // ERROR does not block, so a failed send can be retried.
        if (!isSendingAllowed()) return
        inProgress.value = true
        // Published before launching, so the view shows progress at once.
        publish()
        scope.launch(dispatcher) {
            feedbackResult = try {
                // Stays false if the accessor never runs the block, which then gives ERROR.
                var sent = false
                accessor.invoke {
                    // A non-null result from get() counts as sent and a null result counts as a
                    // failure.
                    sent = dataManager.sendCategoryFeedback(
                        MailCategoryFeedbackCommand.Params(category, messageId, otherCategory)
                    ).get() != null
                }
                if (sent) CategoryFeedbackResult.SUCCESS else CategoryFeedbackResult.ERROR
            } catch (e: Exception) {
                CategoryFeedbackResult.ERROR
            }
            // Progress clears only after the result is stored, so isSendingAllowed sees SUCCESS as
            // soon as progress ends.
            inProgress.value = false
            publish()
        }
    }

    override fun isFeedbackSent(): Boolean = feedbackResult == CategoryFeedbackResult.SUCCESS

    /**
     * Example: while inProgress is true, or once the result is SUCCESS, this is false.
     */
    override fun isSendingAllowed(): Boolean = !inProgress.value && !isFeedbackSent()

    override fun observeInProgress(): Flow<Boolean> = inProgress

    override fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
        publish()
    }

    override fun showFeedback() = setVisible(true)

    override fun hideFeedback() = setVisible(false)

    override fun observeViewState(): Flow<MailCategoryFeedbackViewState?> = viewState

    override fun resetFeedback() {
        feedbackResult = null
        publish()
    }

    /**
     * Synchronized so that the send coroutine and a setter publishing at the same moment each
     * build and assign a whole state in turn.
     */
    @Synchronized
    private fun publish() {
        // Hidden plates publish null; setVisible(true) rebuilds the state from the stored fields,
        // so nothing is lost while hidden.
        viewState.value = if (isVisible) {
            MailCategoryFeedbackViewState(inProgress.value, isFeedbackSent(), isNewSet, isNew, feedbackResult)
        } else null
    }
}
