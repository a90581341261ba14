package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * Resolves a URL through the request arbiter: to the app's own screen when the link is one of its
 * universal links, else to a viewer for the URL.
 */
public class MailAppNavigator implements Navigator {

    private final RequestArbiter requestArbiter;
    private final UniversalLinkManager universalLinkManager;

    public MailAppNavigator(Context context, RequestArbiter requestArbiter, UniversalLinkManager universalLinkManager) {
        this.requestArbiter = requestArbiter;
        this.universalLinkManager = universalLinkManager;
    }

    @Override
    public ObservableFuture<PendingAction> navigate(String url) {
        return new Command<String, PendingAction>(url) {
            @Override
            protected PendingAction onExecute(ExecutorSelector selector) {
                Intent appScreen = universalLinkManager.resolve(getParams());
                Intent intent = appScreen != null ? appScreen : new Intent(Intent.ACTION_VIEW, Uri.parse(getParams()));
                return activityContext -> activityContext.startActivity(intent);
            }
        }.execute(requestArbiter);
    }
}
