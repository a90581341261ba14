/*
 * A SetUp step whose setUp is empty and does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpFileLogHandlerRepository implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
