/*
 * A SetUp step whose setUp method has an empty body.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAuthorizeSdk implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
