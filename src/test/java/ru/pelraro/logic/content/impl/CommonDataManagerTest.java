package ru.pelraro.logic.content.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import com.my.mail.R;

import kotlinx.coroutines.CoroutineScopeKt;
import ru.pelraro.ads.AdConfiguration;
import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.data.ProvidersInjector;
import ru.pelraro.ads.model.data.SavedBannerQueue;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractorImpl;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;

@RunWith(RobolectricTestRunner.class)
public class CommonDataManagerTest {

    private static final String ANNA = "anna@mail.example";

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;
    private CommonDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        dataManager = CommonDataManager.from(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private Object signIn(String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        dataManager.requestAccountAction(null, ANNA, password, null, call -> call.call(new DataManager.AccountActionListener() {
            @Override
            public void onActionError(RequestError requestError) {
                result.set(requestError);
            }

            @Override
            public void onActionSuccess(String login, int statusCode, int action) {
                result.set(login);
            }
        }));
        return await(result);
    }

    private Object loadMessage(String id) throws Exception {
        HeaderInfo header = new HeaderInfo();
        header.setAccountName(ANNA);
        header.setMailMessageId(id);
        AtomicReference<Object> result = new AtomicReference<>();
        dataManager.loadMailMessage(null, header, null, call -> call.call(new DataManager.OnGetMessageCompleteListener() {
            @Override
            public void onMessageComplete(boolean isRetryPossible) {
                result.set(isRetryPossible);
            }

            @Override
            public void onContentLoaded(MailMessageContent mailMessageContent) {
                result.set(mailMessageContent);
            }
        }));
        return await(result);
    }

    @Test
    public void signInRefusesAWrongPasswordAndKnowsTheFoldersAfterwards() throws Exception {
        assertTrue(signIn("wrong") instanceof RequestError);
        assertEquals(null, dataManager.getCurrentLogin());
        assertEquals(ANNA, signIn("anna-secret"));
        assertEquals(ANNA, dataManager.getMailboxContext().getProfile().getLogin());
        assertEquals("Sent", dataManager.getFoldersManager().getFolder(null, MailServer.SENT).getName(app));
    }

    @Test
    public void loadsTheMessagesOfAFolder() throws Exception {
        signIn("anna-secret");
        AtomicReference<List<HeaderInfo>> result = new AtomicReference<>();
        dataManager.createFolderItemsUseCase(null, MailServer.INBOX, false, false, false).load(new LoadItemsUseCase.Listener() {
            @Override
            public void onItemsLoaded(List<HeaderInfo> items) {
                result.set(items);
            }

            @Override
            public void onError() {
            }
        });
        List<HeaderInfo> headers = await(result);
        assertEquals(2, headers.size());
        assertEquals("Your order has shipped", headers.get(0).getSubject());
        assertTrue(headers.get(0).isNew());
        assertTrue(headers.get(1).hasAttachments());
        assertEquals("Family", headers.get(1).getColoredLabels().get(0).getName());
    }

    @Test
    public void loadsAMessageAndKeepsErrorsApart() throws Exception {
        try {
            loadMessage("1");
            throw new AssertionError("loaded without signing in");
        } catch (AuthAccess.AuthAccessException expected) {
        }
        signIn("anna-secret");
        MailMessageContent content = (MailMessageContent) loadMessage("1");
        assertEquals("Trip to the lake", content.getSubject());
        assertEquals("route.txt", content.getAttachList().get(0).getFullName());
        assertEquals(false, loadMessage("404"));
        server.stop();
        assertEquals(true, loadMessage("1"));
    }

    @Test
    public void sentMessageIsHeldByTheServer() throws Exception {
        signIn("anna-secret");
        SendMessagePersistParamsImpl params = new SendMessagePersistParamsImpl();
        params.setTo("boris@mail.example");
        params.setSubject("Tickets");
        params.setBody("<p>Bought two.</p>");
        AtomicReference<Object> result = new AtomicReference<>();
        dataManager.sendMessage(params, call -> call.call(new DataManager.SendMessageListener() {
            @Override
            public void onMessageSent(SendMessagePersistParamsImpl messageParams) {
                result.set(messageParams);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        }));
        assertEquals(params, await(result));
        JSONArray received = server.getMailbox("boris@mail.example").getJSONArray("messages");
        JSONObject last = received.getJSONObject(received.length() - 1);
        assertEquals("Tickets", last.getString("subject"));
        assertEquals(ANNA, last.getString("from"));
        assertFalse(server.getMailbox(ANNA).toString().indexOf("Tickets") < 0);
    }

    @Test
    public void flagsMovesAndDeletesAMessageOnTheServer() throws Exception {
        signIn("anna-secret");
        dataManager.setMessageFlag(2, "unread", false);
        AtomicReference<String> result = new AtomicReference<>();
        DataManager.OnCompleteStatusListener listener = new DataManager.OnCompleteStatusListener() {
            @Override
            public void onError() {
                result.set("error");
            }

            @Override
            public void onSuccess() {
                result.set("moved");
            }
        };
        dataManager.moveMailMessage("0", 2, "500002", listener);
        assertEquals("moved", await(result));
        JSONObject message = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(1);
        assertEquals(false, message.getBoolean("unread"));
        assertEquals(500002, message.getLong("folder"));
        result.set(null);
        dataManager.moveMailMessage("500002", 2, null, listener);
        assertEquals("moved", await(result));
        assertEquals(2, server.getMailbox(ANNA).getJSONArray("messages").length());
        result.set(null);
        dataManager.moveMailMessage("500002", 2, null, listener);
        assertEquals("error", await(result));
    }

    /** Waits until the server's message of the index holds the value under the key. */
    private void awaitMessage(int index, String key, Object value) throws Exception {
        String held = null;
        for (int i = 0; i < 3000 && !String.valueOf(value).equals(held); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            held = String.valueOf(server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(index).opt(key));
        }
        assertEquals(String.valueOf(value), held);
    }

    @Test
    public void shownLetterIsKeptReadAndItsCategoryIsSetAndTakenOff() throws Exception {
        signIn("anna-secret");
        dataManager.updateMessageContent((MailMessageContent) loadMessage("2"));
        awaitMessage(1, "unread", false);
        dataManager.setTransactionCategory(MailItemTransactionCategory.TRAVEL, "2", true);
        awaitMessage(1, "category", "travel");
        dataManager.resetTransactionCategory("2", false);
        awaitMessage(1, "category", "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void moneyOfAReportedLetterIsSelectedAndItsLinksComeFromTheServer() throws Exception {
        signIn("anna-secret");
        server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(0)
                .put("money", new JSONArray().put(new JSONObject().put("id", "t1").put("title", "500 for the tickets")))
                .put("attach_links", new JSONArray().put(new JSONObject().put("file_id", "f1").put("name", "photos.zip")));
        AtomicReference<Boolean> changed = new AtomicReference<>();
        dataManager.registerObserver(new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
            @Override
            public void onChanged() {
                changed.set(true);
            }
        });
        dataManager.reportSender("1", "boris@mail.example");
        assertEquals(true, await(changed));
        AtomicReference<Object> result = new AtomicReference<>();
        DataManager.SelectAttachMoneyListener money = new DataManager.SelectAttachMoneyListener() {
            @Override
            public void onAttachMoneySelected(List<AttachMoney> attachMoneyList) {
                result.set(attachMoneyList);
            }

            @Override
            public void onError() {
            }
        };
        dataManager.selectAttachMoney(10, call -> call.call(money));
        assertEquals("t1", ((List<AttachMoney>) result.get()).get(0).getTransactionId());
        dataManager.selectAttachMoney(0, call -> call.call(money));
        assertTrue(((List<AttachMoney>) result.get()).isEmpty());
        result.set(null);
        DataManager.RefreshAttachLinksListener links = new DataManager.RefreshAttachLinksListener() {
            @Override
            public void onAttachLinksRefreshed(List<AttachLink> attachLinks) {
                result.set(attachLinks);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };
        dataManager.refreshAttachLinks(null, (MailMessageContent) loadMessage("1"), call -> call.call(links));
        assertEquals("photos.zip", ((List<AttachLink>) await(result)).get(0).getFullName());
    }

    @Test
    public void letterIsTranslatedOnlyIntoALanguageTheServerKeepsForIt() throws Exception {
        signIn("anna-secret");
        server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(0).put("translations",
                new JSONObject().put("de", new JSONObject().put("subject", "Ausflug zum See").put("body", "<p>Hallo Anna</p>")));
        TranslateLetterCommand.Result result = dataManager.translateLetter(new TranslateLetterCommand.Params("1", "de")).get();
        assertEquals("Ausflug zum See", result.getSubject());
        assertEquals("<p>Hallo Anna</p>", result.getBody());
        try {
            dataManager.translateLetter(new TranslateLetterCommand.Params("1", "fr")).get();
            throw new AssertionError("translated into a language the server has not");
        } catch (ExecutionException expected) {
        }
    }

    @Test
    public void featuresFollowTheConfigurationAndTheCallsParameters() throws Exception {
        assertTrue(dataManager.isFeatureEnabled(MailFeature.SMART_REPLY, app));
        assertTrue(dataManager.isFeatureSupported(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams[]{
                new MailFeature.ChangeCategoryParams(app, MailServer.INBOX)}));
        assertFalse(dataManager.isFeatureSupported(MailFeature.CHANGE_CATEGORY, new MailFeature.ChangeCategoryParams[]{
                new MailFeature.ChangeCategoryParams(app, MailBoxFolder.trashFolderId())}));
        assertFalse(dataManager.isFeatureEnabled(MailFeature.REMOVE_AFTER_SPAM, new MailFeature.RemoveAfterSpamParams(app, false)));
        assertTrue(dataManager.isFeatureEnabled(MailFeature.REMOVE_AFTER_SPAM, new MailFeature.RemoveAfterSpamParams(app, true)));
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File("stubs/mailboxes/configuration.json").toPath()), StandardCharsets.UTF_8));
        json.getJSONObject("config").put("smart_reply_enabled", false).put("remove_after_spam_newsletters_only", false);
        ConfigurationRepository.from(app).load(new DTORawConfiguration(json.toString()), ConfigurationType.REMOTE);
        assertFalse(dataManager.isFeatureEnabled(MailFeature.SMART_REPLY, app));
        assertTrue(dataManager.isFeatureEnabled(MailFeature.REMOVE_AFTER_SPAM, new MailFeature.RemoveAfterSpamParams(app, false)));
    }

    @Test
    public void appendsThePaletteToAMailBody() {
        AtomicReference<String> html = new AtomicReference<>();
        dataManager.appendScriptsToMailBody(new MailPalette(true, 0xFF101010, 0xFF3366FF), "<p>Hi</p>", call -> call.call(html::set));
        assertEquals("<style>:root{color-scheme:dark}body{background-color:#101010}a{color:#3366FF}</style><p>Hi</p>", html.get());
    }

    @Test
    public void categoryFeedbackIsKeptByTheServerAndAnUnknownMessageFails() throws Exception {
        signIn("anna-secret");
        MailCategoryFeedbackInteractorImpl interactor = new MailCategoryFeedbackInteractorImpl(dataManager,
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getUnconfined());
        interactor.sendFeedback("finance", "404", false);
        assertFalse(interactor.isFeedbackSent());
        interactor.sendFeedback("finance", "2", false);
        assertTrue(interactor.isFeedbackSent());
        assertEquals("finance", server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(1).getString("category"));
    }

    @Test
    public void coloredLabelsAreAddedAndRemovedOnTheServer() throws Exception {
        signIn("anna-secret");
        dataManager.updateMessagesLabels(ANNA, Arrays.asList(1L, 2L), Collections.singletonList("1"), Collections.singletonList("2")).get();
        List<ColoredLabels> labels = ((MailMessageContent) loadMessage("1")).getColoredLabels();
        assertEquals(1, labels.size());
        assertEquals("Work", labels.get(0).getName());
        assertEquals(Color.parseColor("#E53935"), labels.get(0).getColor());
        assertEquals("Work", ((MailMessageContent) loadMessage("2")).getColoredLabels().get(0).getName());
    }

    @Test
    public void galleryDownloadsATappedAttachmentFromTheServer() throws Exception {
        signIn("anna-secret");
        MailMessageContent content = (MailMessageContent) loadMessage("1");
        Intent intent = new Intent(app, AttachmentGalleryActivity.class).putExtra("mail_id", "1").putExtra("from", ANNA)
                .putExtra("visible_attachments", new AttachHolder(content.getAttachList().get(0), null, true));
        Robolectric.buildActivity(AttachmentGalleryActivity.class, intent).setup().get().findViewById(R.id.attach_open).performClick();
        File file = new File(app.getCacheDir(), "attachments/1/route.txt");
        for (int i = 0; i < 500 && !file.exists(); i++) {
            Thread.sleep(10);
        }
        assertEquals("Station - Bridge - Lake house, 12 km walk", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void folderBannersOfTheGivenIdsComeFromTheServer() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AdConfigProvider.OnAdLoadedCallback callback = new AdConfigProvider.OnAdLoadedCallback() {
            @Override
            public void onAdLoaded(List<FolderBanner> banners) {
                result.set(banners);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };
        dataManager.loadBanners(callback, null, null);
        assertEquals("error", await(result));
        signIn("anna-secret");
        ProvidersInjector.INSTANCE.setSavedBannerQueue(new SavedBannerQueue(new AdConfiguration.SavedBannerQueueConfig(false, 0, 0, 0, Collections.emptyList())));
        result.set(null);
        dataManager.loadBanners(callback, null, Collections.singletonList(2L));
        List<FolderBanner> banners = (List<FolderBanner>) await(result);
        assertEquals(1, banners.size());
        assertEquals(10, banners.get(0).getPosition());
        assertEquals(AdProviderType.MY_TARGET_CAROUSEL, banners.get(0).getCurrentProvider().getType());
        assertEquals("2", banners.get(0).getCurrentProvider().getPlacementId());
    }

    @Test
    public void smartRepliesOfALetterReachThePresenter() throws Exception {
        signIn("anna-secret");
        AtomicReference<SmartReplyInfo> result = new AtomicReference<>();
        new FastReplyPresenter(dataManager, ANNA, (messageId, info, sender) -> result.set(info))
                .prepareReply(new ReplyContainer("1", ANNA, ""), null);
        List<SmartReply> replies = await(result).getReplies();
        assertEquals(2, replies.size());
        assertEquals("See you at the station!", replies.get(0).getSmartReplyContent());
        assertTrue(replies.get(0).isDefault());
    }

    @Test
    public void attachmentIsSavedToTheCloudWhileTheProgressShows() throws Exception {
        signIn("anna-secret");
        Attach attach = ((MailMessageContent) loadMessage("1")).getAttachList().get(0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResultReceiverDialog dialog = SaveAllAttachToCloudProgress.forAttach(activity.getResources(), attach, "/Mail");
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "SAVE_ATTACH_TO_CLOUD").commitNow();
        for (int i = 0; i < 500 && dialog.isAdded(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isAdded());
        JSONObject saved = server.getMailbox(ANNA).getJSONArray("cloud").getJSONObject(0);
        assertEquals("route.txt", saved.getString("name"));
        assertEquals("/Mail", saved.getString("folder"));
    }
}
