/*
 * A SetUp step whose setUp method does no work at all.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpAddressBook implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
