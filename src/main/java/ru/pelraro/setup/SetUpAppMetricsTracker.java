/*
 * A SetUp step whose setUp body is empty and changes nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAppMetricsTracker implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
