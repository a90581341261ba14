/*
 * A SetUp step with a setUp that performs no work.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpCustomTabs implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
