/*
 * A SetUp step with an empty setUp that does no work.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDetachableEntryRegistry implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
