/*
 * A SetUp step whose setUp leaves the application unchanged.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCalendarInsertEventAction implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
