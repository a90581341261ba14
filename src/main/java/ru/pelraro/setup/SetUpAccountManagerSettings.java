/*
 * Implements SetUp with an empty setUp method, so it has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAccountManagerSettings implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
