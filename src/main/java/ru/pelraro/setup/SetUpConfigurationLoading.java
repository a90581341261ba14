package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpConfigurationLoading implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
