/*
 * Implements SetUp with an empty setUp, so it does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDebugTools implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
