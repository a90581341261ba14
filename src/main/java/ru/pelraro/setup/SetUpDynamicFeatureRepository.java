/*
 * Implements SetUp; its setUp method does nothing when run.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDynamicFeatureRepository implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
