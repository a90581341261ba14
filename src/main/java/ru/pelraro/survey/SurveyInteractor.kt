/*
 * Walks a survey's steps in a fixed order, publishes the current step in a StateFlow, and saves
 * each answer in private shared preferences keyed by survey id and step id.
 */
package ru.pelraro.survey

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.step.FinishStep
import ru.pelraro.step.Step
import ru.pelraro.survey.stars.StarStep
import ru.pelraro.survey.webview.WebViewStep

/** Runs a survey's steps (stars, then the configured web page) and records the answers. */
class SurveyInteractor(private val context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val steps = MutableStateFlow<Step?>(null)
    /**
     * Holds the steps still to come. next takes the head and keeps the rest.
     */
    private var pending = emptyList<Step>()
    private var surveyId = 0L

    val currentStep: Step? get() = steps.value

    suspend fun initSurvey(id: Long) {
        surveyId = id
        val url = ConfigurationRepository.from(context).getConfiguration().getCsatConfig().webviewUrl
        // listOfNotNull drops the web step when the configured URL is empty, so the list is then
        // just StarStep followed by FinishStep.
        pending = listOfNotNull(StarStep("stars"), url.takeIf { it.isNotEmpty() }?.let { WebViewStep("webview", it) }, FinishStep())
        next()
    }

    fun observeSteps(): Flow<Step?> = steps

    fun answer(step: Step, value: String) {
        // For survey 42 and step id stars, the key is 42_stars. Answering also moves to the next
        // step.
        prefs.edit().putString("${surveyId}_${step.id}", value).apply()
        next()
    }

    fun close() {
        // Jumps straight to FinishStep and leaves pending untouched.
        steps.value = FinishStep()
    }

    fun onShown() {
        prefs.edit().putLong(KEY_SHOWN_DATE, System.currentTimeMillis()).apply()
    }

    private fun next() {
        // Once pending is empty, firstOrNull gives null, so the flow's value becomes null.
        steps.value = pending.firstOrNull()
        pending = pending.drop(1)
    }

    companion object {
        const val PREFS = "survey_answers"
        const val KEY_SHOWN_DATE = "shown_date"
    }
}
