/*
 * Leaves the application untouched at setup, since setUp has an empty body.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpTutorialManager implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
