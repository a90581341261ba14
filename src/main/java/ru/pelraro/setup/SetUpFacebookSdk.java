/*
 * Implements SetUp with a setUp method that has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpFacebookSdk implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
