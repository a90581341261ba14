/*
 * Creates a RequestArbiter with no arguments as soon as setup runs and registers it in the Locator
 * under its class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;

class SetUpRequestArbiter extends SetUpService<RequestArbiter> {

    SetUpRequestArbiter() {
        super(RequestArbiter.class);
    }

    @Override
    public RequestArbiter createService(MailApplication context) {
        return new RequestArbiter();
    }
}
