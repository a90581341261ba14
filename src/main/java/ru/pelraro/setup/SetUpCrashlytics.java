/*
 * Implements SetUp; its empty setUp leaves the application untouched.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCrashlytics implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
