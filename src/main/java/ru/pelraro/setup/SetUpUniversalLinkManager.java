/*
 * Creates a UniversalLinkManager from the application as soon as setup runs, not lazily, and
 * registers it under UniversalLinkManager.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.universallink.UniversalLinkManager;

class SetUpUniversalLinkManager extends SetUpService<UniversalLinkManager> {

    SetUpUniversalLinkManager() {
        super(UniversalLinkManager.class);
    }

    @Override
    public UniversalLinkManager createService(MailApplication context) {
        return new UniversalLinkManager(context);
    }
}
