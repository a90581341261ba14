/*
 * Implements SetUp with a setUp whose body is empty.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpDistributorStore implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
