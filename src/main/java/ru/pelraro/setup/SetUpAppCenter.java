/*
 * A SetUp step with an empty setUp, so it does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppCenter implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
