/*
 * Connects the survey interactor to the sheet. Init data is taken as the survey id and passed to
 * initSurvey in a coroutine. Once a view is attached, it collects the interactor's step stream: a
 * FinishStep closes the view, and any other step that has a uiStep is shown. Close clicks and the
 * shown event are forwarded to the interactor.
 */
package ru.pelraro.survey

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.step.FinishStep
import ru.pelraro.step.Step
import ru.pelraro.step.UiStep
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@HiltViewModel
@LogConfig(logTag = "SurveyViewModel")
internal class SurveyViewModel @Inject constructor(
    private val interactor: SurveyInteractor
) : ViewModelWithData() {

    /**
     * Cast on every read, so it fails if no view is attached or the view does not implement View.
     */
    private val view get() = attachedView as View

    override fun onInitialized(dataForInit: Any) {
        super.onInitialized(dataForInit)
        // Any Number is accepted and converted to Long; other types throw.
        loadSurvey((dataForInit as Number).toLong())
    }

    internal fun loadSurvey(surveyId: Long) {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            log.d("Init data: $surveyId")
            interactor.initSurvey(surveyId)
        }
    }

    override fun onAttached(flowConsumer: ViewModel.FlowConsumer) {
        flowConsumer.collect(interactor.observeSteps()) { step: Step? ->
            log.d("Got step: $step")
            // Null steps are skipped, as are non-finish steps without a uiStep.
            if (step == null) return@collect
            if (step is FinishStep) {
                view.close()
            } else {
                val uiStep = step.uiStep ?: return@collect
                view.showStep(uiStep)
            }
        }
    }

    internal fun onCloseClick() {
        log.d("Close click")
        interactor.close()
    }

    internal fun onViewStarted() {
        interactor.onShown()
    }

    internal interface View {
        fun showStep(step: UiStep)
        fun close()
    }

    internal companion object {
        private val log = Log.getLog(SurveyViewModel::class.java)
    }
}
