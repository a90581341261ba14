/*
 * Implements SetUp with an empty setUp that changes nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpErrorReporter implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
