/*
 * A SetUp step with an empty setUp, leaving the application unchanged.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpContactsBackup implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
