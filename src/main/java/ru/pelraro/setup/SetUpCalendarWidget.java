/*
 * Implements SetUp; running its empty setUp changes nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCalendarWidget implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
