/*
 * A SetUp step whose setUp performs no work at all.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpEventFactory implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
