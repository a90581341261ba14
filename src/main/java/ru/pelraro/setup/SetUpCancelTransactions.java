/*
 * A SetUp step whose setUp method does no work.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCancelTransactions implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
