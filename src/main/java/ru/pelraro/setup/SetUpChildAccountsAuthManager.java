/*
 * Implements SetUp with an empty setUp body and no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpChildAccountsAuthManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
