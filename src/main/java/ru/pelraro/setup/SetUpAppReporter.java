/*
 * Implements SetUp; calling its setUp leaves the application unchanged.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppReporter implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
