/*
 * A SetUp step with an empty setUp that does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpClickerTokenManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
