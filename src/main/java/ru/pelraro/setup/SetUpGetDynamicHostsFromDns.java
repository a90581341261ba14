/*
 * A SetUp step with an empty setUp body and no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpGetDynamicHostsFromDns implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
