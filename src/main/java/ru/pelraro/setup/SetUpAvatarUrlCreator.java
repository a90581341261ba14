/*
 * Implements SetUp; its setUp does nothing to the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAvatarUrlCreator implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
