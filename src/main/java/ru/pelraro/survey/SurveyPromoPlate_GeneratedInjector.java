/*
 * Declares the Hilt entry point in the fragment component through which Hilt_SurveyPromoPlate
 * injects a SurveyPromoPlate's fields.
 */
package ru.pelraro.survey;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SurveyPromoPlate.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SurveyPromoPlate_GeneratedInjector {
  void injectSurveyPromoPlate(SurveyPromoPlate surveyPromoPlate);
}
