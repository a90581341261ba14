package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.logic.content.ActionBuilder;
import ru.pelraro.logic.content.DataManager;

/** Builds the DataManager calls of a screen: an action of type T runs on the DataManager while it is signed in. */
public class ActionBuilderImpl<T> implements ActionBuilder<T> {

    private final CommonDataManager mDataManager;

    public ActionBuilderImpl(Context context, CommonDataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public DataManager getDataManager() {
        return mDataManager;
    }
}
