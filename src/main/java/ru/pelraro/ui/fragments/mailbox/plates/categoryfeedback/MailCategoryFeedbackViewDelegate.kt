/*
 * Shows a plate under a letter that asks whether the letter's category is right, sends the answer
 * through a feedback interactor, and redraws the plate from the interactor's view state. showPlate
 * inflates the plate, wires both buttons to send, hands the view to the plate view owner and
 * starts collecting state in the lifecycle scope; removePlate undoes these steps. A plate-shown
 * flag in the given preferences decides whether the interactor treats the user as new. At most one
 * plate view is held at a time, in plateView.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.my.mail.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/**
 * The category feedback plate of a letter: asks whether its category is right and sends the answer.
 */
class MailCategoryFeedbackViewDelegate(
    private val activity: Context,
    private val preferences: SharedPreferences,
    analytics: MailAppAnalytics,
    private val owner: CategoryFeedbackOwner,
    private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    viewModelObtainer: ViewModelObtainer,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Supplies the letter's message key and category, which are read again each time an answer is
     * sent.
     */
    interface CategoryFeedbackOwner {
        fun getMessageKey(): String
        fun getMailCategory(): MailItemTransactionCategory?
    }

    /**
     * The interactor is given the lifecycle scope and the IO dispatcher, so its work is tied to
     * the lifecycle owner.
     */
    private val interactor: MailCategoryFeedbackInteractor =
        MailCategoryFeedbackInteractorImpl(CommonDataManager.from(activity), lifecycleOwner.lifecycleScope, Dispatchers.IO)
    private var plateView: View? = null
    /**
     * The state collection started by showPlate, cancelled by removePlate.
     */
    private var stateJob: Job? = null

    /** Only a letter with a category can be asked about it. */
    fun canShowPlate() = owner.getMailCategory() != null

    fun showPlate() {
        // A repeat call while the plate is shown does nothing, so buttons and collectors are not
        // doubled.
        if (plateView != null) return
        val view = LayoutInflater.from(activity).inflate(R.layout.category_feedback_plate, null)
        // The right button sends false for otherCategory; the wrong button sends true.
        view.findViewById<View>(R.id.category_feedback_right).setOnClickListener { send(false) }
        view.findViewById<View>(R.id.category_feedback_wrong).setOnClickListener { send(true) }
        plateView = view
        plateViewOwner.addPlateView(view)
        // The first plate on this install marks the user new, and the preference then records that
        // a plate was shown. For example, the first time the preference is false, so setNew(true)
        // runs and the preference becomes true; a later fresh interactor gets setNew(false).
        if (!interactor.isNewSet()) {
            interactor.setNew(!preferences.getBoolean(KEY_PLATE_SHOWN, false))
            preferences.edit().putBoolean(KEY_PLATE_SHOWN, true).apply()
        }
        interactor.showFeedback()
        // Null states are skipped; each non-null state rebinds the same view.
        stateJob = lifecycleOwner.lifecycleScope.launch {
            interactor.observeViewState().collect { state -> state?.let { bind(view, it) } }
        }
    }

    fun removePlate() {
        // With no plate shown there is nothing to hide or remove.
        val view = plateView ?: return
        interactor.hideFeedback()
        plateViewOwner.removeBottomView(view)
        // Cancelling stops later states from being bound to the removed view.
        stateJob?.cancel()
        stateJob = null
        plateView = null
    }

    private fun send(otherCategory: Boolean) {
        // A letter without a category sends its category as the empty string.
        interactor.sendFeedback(owner.getMailCategory()?.toString().orEmpty(), owner.getMessageKey(), otherCategory)
    }

    private fun bind(view: View, state: MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState) {
        // Both buttons are disabled while a send is in progress or once feedback is sent.
        val answerable = !state.isInProgress && !state.isFeedbackSent
        view.findViewById<View>(R.id.category_feedback_right).isEnabled = answerable
        view.findViewById<View>(R.id.category_feedback_wrong).isEnabled = answerable
        view.findViewById<TextView>(R.id.category_feedback_text).setText(
            when {
                state.isFeedbackSent -> R.string.category_feedback_sent
                state.feedbackResult == CategoryFeedbackResult.ERROR -> R.string.category_feedback_error
                else -> R.string.category_feedback_question
            }
        )
    }

    private companion object {
        const val KEY_PLATE_SHOWN = "category_feedback_plate_shown"
    }
}
