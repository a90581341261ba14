/*
 * Creates the helpers repository, backed by local and server storage, and registers two listeners
 * that mirror helper values into per-account preferences. The thread helper listener compares the
 * new value with the stored threads flag. On a difference it saves the value through a command
 * executed on the RequestArbiter and tells CommonDataManager that threads mode changed. The
 * to-myself meta-thread listener writes its flag directly. The time spent building and wiring the
 * repository is reported to analytics.
 */
package ru.pelraro.setup;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.fs.SaveThreadsStateInPrefCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.helpers.LocalHelpersStorageImpl;
import ru.pelraro.logic.helpers.ServerHelpersStorage;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.utils.Locator;

public class SetUpHelpersRepository extends SetUpService<HelpersRepository> {

    SetUpHelpersRepository() {
        super(HelpersRepository.class);
    }

    /**
     * Listeners are keyed by the HelperType index. They are registered before createService
     * returns, so the repository this class hands out always has them attached.
     */
    private void registerHelperListeners(final Context appContext, final RequestArbiter requestArbiter, HelpersRepository helpersRepository) {
        helpersRepository.addHelperUpdateListener(HelperType.THREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperUpdated(MailboxContext mailboxContext, Helper newValue) {
                String accountLogin = mailboxContext.getProfile().getLogin();
                // This check makes an update with an unchanged value a no-op: nothing is saved and
                // no mode-change notification is sent.
                if (ThreadPreferenceActivity.isThreadsEnabled(appContext, accountLogin) != newValue.getValue()) {
                    // Saving is routed through onHelperStateChanged, so an update and a direct
                    // state change persist the value the same way.
                    onHelperStateChanged(mailboxContext, newValue);
                    CommonDataManager.from(appContext).onThreadsModeChanged(accountLogin);
                }
            }

            @Override
            public void onHelperStateChanged(MailboxContext mailboxContext, Helper newValue) {
                saveHelperState(mailboxContext, newValue);
            }

            private void saveHelperState(MailboxContext mailboxContext, Helper newValue) {
                new SaveThreadsStateInPrefCommand(appContext, new SaveThreadsStateInPrefCommand.Params(mailboxContext, newValue.getValue()))
                        .execute(requestArbiter);
            }
        });

        helpersRepository.addHelperUpdateListener(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex(), new HelpersRepository.HelperUpdateListener() {
            @Override
            public void onHelperUpdated(MailboxContext mailboxContext, Helper newValue) {
                String accountLogin = mailboxContext.getProfile().getLogin();
                // Unlike the thread helper, this flag is written straight into the preference
                // rather than through a command on the RequestArbiter.
                if (ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(appContext, accountLogin) != newValue.getValue()) {
                    ThreadPreferenceActivity.setToMyselfMetaThreadEnabled(appContext, accountLogin, newValue.getValue());
                }
            }

            // State changes of this helper are ignored, and only onHelperUpdated writes its flag.
            @Override
            public void onHelperStateChanged(MailboxContext mailboxContext, Helper newValue) {
            }
        });

    }

    @Override
    public HelpersRepository createService(MailApplication context) {
        // Start of the measured interval, which covers repository construction and listener
        // registration.
        long currentTimeMillis = System.currentTimeMillis();
        RequestArbiter requestArbiter = Locator.locate(context, RequestArbiter.class);
        HelpersRepositoryImpl helpersRepository = new HelpersRepositoryImpl(requestArbiter, new LocalHelpersStorageImpl(context), new ServerHelpersStorage(context));
        registerHelperListeners(context, requestArbiter, helpersRepository);
        // The elapsed milliseconds go through a TimerEvaluator built with 10, and the resulting
        // string is what analytics records.
        String evaluate = new TimerEvaluator(10).evaluate(System.currentTimeMillis() - currentTimeMillis);
        MailAppDependencies.analytics(context).setUpHelpersRepositoryTime(evaluate);
        return helpersRepository;
    }

}
