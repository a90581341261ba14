/*
 * A command that, when run, takes the login from the params' mailbox context profile and passes
 * it, with the threads flag and the stored Context, to ThreadPreferenceActivity.setThreadsEnabled,
 * returning no value.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

/** Saves whether the account shows its mail as threads. */
public class SaveThreadsStateInPrefCommand extends Command<SaveThreadsStateInPrefCommand.Params, Void> {

    private final Context context;

    public SaveThreadsStateInPrefCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        // The flag is stored per login, so each account keeps its own setting; a null mailbox
        // context or profile throws NullPointerException here.
        ThreadPreferenceActivity.setThreadsEnabled(context, getParams().mailboxContext.getProfile().getLogin(), getParams().threadsEnabled);
        return null;
    }

    /**
     * The outer class reads these private fields directly, which Java allows from an enclosing
     * class.
     */
    public static class Params {
        private final MailboxContext mailboxContext;
        private final boolean threadsEnabled;

        public Params(MailboxContext mailboxContext, boolean threadsEnabled) {
            this.mailboxContext = mailboxContext;
            this.threadsEnabled = threadsEnabled;
        }
    }
}
