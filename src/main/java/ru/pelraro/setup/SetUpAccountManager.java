/*
 * A SetUp step whose setUp body is empty, so it does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAccountManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
