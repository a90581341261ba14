package ru.pelraro.step

import androidx.fragment.app.Fragment

/** One step of a flow; uiStep shows it, when it has a screen. */
open class Step(val id: String) {
    open val uiStep: UiStep? get() = null

    override fun toString() = "${javaClass.simpleName}($id)"
}

/** The flow is over. */
class FinishStep : Step("finish")

interface UiStep {
    fun createFragment(): Fragment
    fun getStep(): Step
}
