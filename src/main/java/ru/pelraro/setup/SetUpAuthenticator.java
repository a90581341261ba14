/*
 * Implements SetUp with an empty setUp, changing nothing when run.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAuthenticator implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
