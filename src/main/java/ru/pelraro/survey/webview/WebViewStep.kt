package ru.pelraro.survey.webview

import ru.pelraro.step.Step
import ru.pelraro.step.UiStep

/** A survey page shown in a web view. */
class WebViewStep(id: String, val url: String) : Step(id), UiStep {
    override val uiStep: UiStep get() = this
    override fun createFragment() = WebViewStepFragment()
    override fun getStep() = this
}
