/*
 * Drives the category feedback interactor through a DataManager proxy that records each request's
 * params. The proxy returns a CommandFutureResult it has already run, which either succeeds or
 * throws IOException depending on serverAnswers. With an Unconfined dispatcher the interactor's
 * work finishes inside each call, so the tests read the view state right after. The tests check
 * that feedback is sent once, the state and sending permission after success, and that a failure
 * still allows another attempt.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.CategoryFeedbackResult;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractorImpl;

@RunWith(RobolectricTestRunner.class)
public class MailCategoryFeedbackInteractorImplTest {

    private final List<MailCategoryFeedbackCommand.Params> sent = new ArrayList<>();

    private MailCategoryFeedbackInteractorImpl interactor(boolean serverAnswers) {
        // Every DataManager method goes through this handler, which casts args[0] to the feedback
        // Params, so only the feedback request is expected here.
        DataManager dataManager = (DataManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataManager.class}, (proxy, method, args) -> {
                    sent.add((MailCategoryFeedbackCommand.Params) args[0]);
                    CommandFutureResult<MailCategoryFeedbackCommand.Result> result = new CommandFutureResult<>(() -> {
                        if (!serverAnswers) {
                            throw new java.io.IOException("refused");
                        }
                        return new MailCategoryFeedbackCommand.Result();
                    });
                    // run() executes the callable before the result is returned, so the interactor
                    // receives a future that has already finished or failed.
                    result.run();
                    return result;
                });
        // A SupervisorJob keeps one failed child from cancelling the whole scope, so a failed send
        // does not stop later ones.
        return new MailCategoryFeedbackInteractorImpl(dataManager,
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getUnconfined());
    }

    /**
     * observeViewState is cast to StateFlow so its current value can be read synchronously,
     * without collecting.
     */
    @SuppressWarnings("unchecked")
    private static MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState state(MailCategoryFeedbackInteractorImpl interactor) {
        return ((StateFlow<MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState>) interactor.observeViewState()).getValue();
    }

    @Test
    public void feedbackIsSentOnceAndShownOnThePlate() {
        MailCategoryFeedbackInteractorImpl interactor = interactor(true);
        interactor.showFeedback();
        interactor.sendFeedback("finance", "42", false);
        // The second identical send must be dropped; only one request reaches the proxy.
        interactor.sendFeedback("finance", "42", false);
        assertEquals(1, sent.size());
        assertEquals("42", sent.get(0).getMessageId());
        assertTrue(state(interactor).isFeedbackSent());
        assertFalse(interactor.isSendingAllowed());
        interactor.hideFeedback();
        // Hiding the feedback resets the state to null.
        assertNull(state(interactor));
    }

    @Test
    public void failedSendingMayBeRetried() {
        MailCategoryFeedbackInteractorImpl interactor = interactor(false);
        interactor.showFeedback();
        interactor.sendFeedback("other", "42", true);
        // An IOException leaves the result at ERROR and keeps sending allowed, so the user can
        // retry.
        assertEquals(CategoryFeedbackResult.ERROR, state(interactor).getFeedbackResult());
        assertTrue(interactor.isSendingAllowed());
    }
}
