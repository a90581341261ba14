/*
 * Implements SetUp; its setUp body is empty and does nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpApplicationLogging implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
