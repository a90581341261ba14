package ru.pelraro.logic.navigation;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/** Resolves a URL to the action that opens it. */
public interface Navigator {

    ObservableFuture<PendingAction> navigate(String url);
}
