package ru.pelraro.survey

import androidx.fragment.app.Fragment
import javax.inject.Inject

/** A screen of a survey step. */
abstract class SurveyFragment : Fragment() {
    @Inject
    lateinit var interactor: SurveyInteractor
}
