package ru.pelraro.logic.usecase;

import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;

/** Loads the messages of one container (a folder, a label, a search), named by T. */
public interface LoadItemsUseCase<T> {
    void load(Listener listener);

    interface Listener {
        void onItemsLoaded(List<HeaderInfo> items);

        void onError();
    }
}
