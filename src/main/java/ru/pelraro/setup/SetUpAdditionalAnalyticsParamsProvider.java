/*
 * Implements SetUp with an empty body, so running it changes nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAdditionalAnalyticsParamsProvider implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
