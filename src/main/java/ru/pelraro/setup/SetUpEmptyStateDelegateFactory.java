/*
 * A SetUp step with an empty setUp, so it has no effect.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

class SetUpEmptyStateDelegateFactory implements SetUp {
    @Override
    public void setUp(MailApplication app) {
    }
}
