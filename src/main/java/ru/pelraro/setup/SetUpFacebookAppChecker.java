/*
 * A SetUp step with an empty setUp, leaving the application untouched.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpFacebookAppChecker implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
