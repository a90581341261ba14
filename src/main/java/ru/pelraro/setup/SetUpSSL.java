package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpSSL implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
