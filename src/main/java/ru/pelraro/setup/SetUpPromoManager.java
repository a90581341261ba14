package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpPromoManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
