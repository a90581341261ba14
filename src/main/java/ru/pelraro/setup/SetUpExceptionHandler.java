/*
 * Implements SetUp; its setUp body is empty, doing nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpExceptionHandler implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
