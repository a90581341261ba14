package ru.pelraro.logic.profile;

import javax.inject.Inject;

import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.impl.CommonDataManager;

/** Runs an operation of the signed-in account; without a session it is not run and the error is handed back. */
public class AuthOperationExecutor {

    private final CommonDataManager mDataManager;

    @Inject
    public AuthOperationExecutor(CommonDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void execute(Runnable operation) throws AuthAccess.AuthAccessException {
        mDataManager.checkAuth();
        operation.run();
    }
}
