package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpSessionTracker implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
