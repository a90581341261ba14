/*
 * Implements SetUp with a setUp that performs no work.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppLovin implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
