package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetupSurveyModels implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
