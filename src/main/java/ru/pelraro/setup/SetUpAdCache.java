/*
 * A SetUp step whose setUp leaves the application untouched.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAdCache implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
