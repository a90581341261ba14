package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpNetworkServiceFactory implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
