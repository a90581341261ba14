/*
 * Implements SetUp; its setUp does no work when called.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpConsentManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
