/*
 * Extends SetUpService for CommonDataManager. It passes that class to the superclass and creates
 * the manager from the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.CommonDataManager;

class SetUpDataManager extends SetUpService<CommonDataManager> {

    SetUpDataManager() {
        super(CommonDataManager.class);
    }

    @Override
    public CommonDataManager createService(MailApplication context) {
        return new CommonDataManager(context);
    }
}
