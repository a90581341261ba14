/*
 * Implements SetUp; calling its setUp changes nothing at all.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDesignManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
