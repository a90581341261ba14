/*
 * A SetUp step whose setUp body is empty and has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDeeplinkInteractor implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
