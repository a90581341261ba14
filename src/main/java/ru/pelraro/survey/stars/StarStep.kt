/*
 * A stars step that acts as its own UiStep and shows a StarsFragment.
 */
package ru.pelraro.survey.stars

import ru.pelraro.step.Step
import ru.pelraro.step.UiStep

/** Rate with stars. */
class StarStep(id: String) : Step(id), UiStep {
    override val uiStep: UiStep get() = this
    override fun createFragment() = StarsFragment()
    override fun getStep() = this
}
