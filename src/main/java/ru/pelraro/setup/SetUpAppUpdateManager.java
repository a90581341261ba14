/*
 * Implements SetUp with an empty setUp, so it has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppUpdateManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
