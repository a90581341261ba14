/*
 * A SetUp step whose setUp method is empty, doing nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppStart implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
