/*
 * Implements SetUp; its empty setUp changes nothing when called.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpFoldersGrants implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
