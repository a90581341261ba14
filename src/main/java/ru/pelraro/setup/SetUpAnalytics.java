/*
 * Implements SetUp; its setUp is empty and has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAnalytics implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
