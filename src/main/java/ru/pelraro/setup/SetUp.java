package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/** One step of the application's start-up, run by MailApplication in SetUpFactory's order. */
public interface SetUp {

    void setUp(MailApplication app);
}
