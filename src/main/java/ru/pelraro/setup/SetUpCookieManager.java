/*
 * Implements SetUp with a setUp that has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCookieManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
