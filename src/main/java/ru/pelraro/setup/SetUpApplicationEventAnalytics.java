/*
 * A SetUp step whose setUp leaves the application as it was.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpApplicationEventAnalytics implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
