/*
 * Registers the SurveyInteractor lazily, so it is built from the application only on its first
 * lookup.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.survey.SurveyInteractor;

class SetupSurveyModels extends SetUpServiceLazy<SurveyInteractor> {

    SetupSurveyModels() {
        super(SurveyInteractor.class);
    }

    @Override
    public SurveyInteractor createService(MailApplication app) {
        return new SurveyInteractor(app);
    }
}
