/*
 * Speaks to the mail server for the app. Each server call builds a MailServerRequest for a path,
 * signs it with the token stored for the login, sends it through the RequestArbiter and posts the
 * JSON answer to the main thread. A sign-in through requestAccountAction stores the token, fills
 * the folder map from the server and sets the current profile; most other calls read that profile
 * through getCurrentLogin, so they need a sign-in first. Successful changes tell the registered
 * ResourceObservers of the matching content type. Money transfers fetched by reportSender stay in
 * memory for selectAttachMoney and cancelMoneyTransaction, and feature questions go to MailFeature
 * predicates with the current Configuration.
 */
package ru.pelraro.logic.content.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Set;
import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.entity.AdProviderEntity;
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.MailServerRequest;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.processor.NetworkResult;
import ru.pelraro.network.processor.ServerResult;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

import ru.pelraro.logic.content.*;
import ru.pelraro.utils.Locator;

public class CommonDataManager implements DataManager {

    /** The content type of the letters, for observers that show them. */
    public static final String MAILS = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails";
    /**
     * Content type of the money-transfer list; its observers hear when reportSender refills the
     * list or cancelMoneyTransaction succeeds.
     */
    private static final String MONEY = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments";

    /**
     * Used to locate the network factory, the request arbiter and the configuration, and to reach
     * the AccountManager.
     */
    private final Context mContext;
    /**
     * One instance shared by every request that newRequest builds.
     */
    private final RequestDurationAnalytics mRequestDurationAnalytics = new RequestDurationAnalytics();
    /**
     * Bound to the main looper: postRunnable and the cloud-save observer deliver answers through
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Session tokens by login: written at sign-in and removed at logout; a login without an entry
     * fails checkSession.
     */
    private final Map<String, String> mTokens = new ConcurrentHashMap<>();
    /**
     * Folders by id from the sign-in's folders answer; this class only adds or replaces entries
     * and removes none, so folders of earlier sign-ins stay.
     */
    private final Map<Long, ContextualMailBoxFolder> mFolders = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so an observer may register or unregister while notifyChanged walks the list
     * without breaking the walk.
     */
    private final List<ResourceObserver> mObservers = new CopyOnWriteArrayList<>();
    /**
     * Transfers from the last successful reportSender answer; copy-on-write lets
     * cancelMoneyTransaction remove entries inside its loop.
     */
    private final List<AttachMoney> mMoney = new CopyOnWriteArrayList<>();
    /**
     * Null until setCurrentProfile, and null again once the current account logs out; volatile so
     * a change made on one thread is seen on others.
     */
    private volatile MailboxContext mMailboxContext;

    public CommonDataManager(Context context) {
        mContext = context;
    }

    /** The session token of a signed-in login; null before its sign-in. */
    public String getToken(String login) {
        return mTokens.get(login);
    }

    public static CommonDataManager from(Context context) {
        // Resolves the instance registered for the context through Locator instead of building a
        // new one.
        return Locator.locate(context, CommonDataManager.class);
    }

    /** The letter has been loaded and shown, so the server keeps it as read. */
    public void updateMessageContent(MailMessageContent content) {
        // The content id must be numeric; a non-numeric id throws NumberFormatException before
        // anything is sent.
        setMessageFlag(Long.parseLong(content.getId()), "unread", false);
    }

    /** Asks the server for the money transfers of the sender's letter; they are kept for selectAttachMoney. */
    public void reportSender(String mailId, String from) {
        // Sent under the current login; with no current profile the request carries neither login
        // nor token.
        request(getCurrentLogin(), "messages/" + mailId, null, (statusCode, json) -> {
            JSONArray money = json == null ? null : json.optJSONArray("money");
            // Only a 200 answer that holds a money array replaces the list; any other answer keeps
            // the earlier transfers.
            if (statusCode == 200 && money != null) {
                // Cleared before the refill, so transfers of an earlier letter do not mix in.
                mMoney.clear();
                for (int i = 0; i < money.length(); i++) {
                    mMoney.add(new AttachMoney(money.optJSONObject(i)));
                }
                // Told once after the whole list is in, not once per transfer.
                notifyChanged(MONEY);
            }
        });
    }

    /** The mailbox takes no more letters from the sender of this one. */
    public void unsubscribe(String mailId) {
        // The answer is not read, so the caller hears nothing of the outcome.
        request(getCurrentLogin(), "messages/" + mailId + "/unsubscribe", new HashMap<>(), (statusCode, json) -> {
        });
    }

    public void resetTransactionCategory(String mailId, boolean show) {
        // The letter's id travels in setTransactionCategory's login parameter, and the null
        // category takes the letter's category off.
        setTransactionCategory(null, mailId, show);
    }

    private void notifyChanged(String contentType) {
        // Only observers whose content type equals the given one are told; a move tells MAILS
        // observers and leaves MONEY observers alone.
        for (ResourceObserver observer : mObservers) {
            if (observer.getContentType().equals(contentType)) {
                observer.onChanged();
            }
        }
    }

    private interface ServerAnswer {
        /**
         * statusCode is 0 and json null when no usable answer came: a transport failure, or a body
         * that does not parse as a JSON object.
         */
        void onAnswer(int statusCode, @Nullable JSONObject json);
    }

    private void checkSession(String login) throws AuthAccess.AuthAccessException {
        // Passes only when a token is stored for the login, so a null login, as before any
        // sign-in, always fails.
        if (login == null || !mTokens.containsKey(login)) {
            throw new AuthAccess.AuthAccessException();
        }
    }

    private MailServerRequest newRequest(String login, String path, @Nullable Map<String, String> form) {
        // The token is looked up for this login at build time; a login without a session gives a
        // request with a null token.
        return new MailServerRequest(new MailServerRequest.Params(login, path, login == null ? null : mTokens.get(login), form),
                Locator.locate(mContext, NetworkServiceFactory.class).createNetworkService(), mRequestDurationAnalytics);
    }

    private ObservableFuture<NetworkResult<ServerResult<String>>> send(MailServerRequest request) {
        // The arbiter runs the request, and the returned future reports its network result.
        return request.execute(Locator.locate(mContext, RequestArbiter.class));
    }

    /** Asks the mail server on the "NETWORK" executor; the answer comes on the main thread. */
    private void request(String login, String path, @Nullable Map<String, String> form, ServerAnswer answer) {
        send(newRequest(login, path, form)).observe(new ObservableFuture.Observer<NetworkResult<ServerResult<String>>>() {
                    @Override
                    public void onDone(NetworkResult<ServerResult<String>> result) {
                        JSONObject json;
                        try {
                            // Any body that does not parse as a JSON object, such as an error
                            // page, goes down the error path, so an answer with a non-zero code
                            // always brings non-null json.
                            json = new JSONObject(result.getResult().getData());
                        } catch (JSONException e) {
                            onError(e);
                            return;
                        }
                        // postRunnable moves the answer onto the main thread before the caller's
                        // code runs.
                        postRunnable(() -> answer.onAnswer(result.getStatusCode(), json));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Transport failures become status 0 with no json, which callers handle
                        // like any other non-200 answer.
                        postRunnable(() -> answer.onAnswer(0, null));
                    }
                });
    }

    /** Sends one request per path; the result is value once the server has taken them all, else their first error. */
    private <T> CommandFutureResult<T> call(String login, List<String> paths, @Nullable Map<String, String> form, T value) {
        // Every request is sent at once, before any answer is awaited.
        List<ObservableFuture<NetworkResult<ServerResult<String>>>> sent = new ArrayList<>();
        for (String path : paths) {
            sent.add(send(newRequest(login, path, form)));
        }
        // The callable reads the answers in the order of paths and throws on the first non-200 one
        // with the server's body as the message; e.g. paths answered 200, 404, 500 fail with the
        // 404's body.
        CommandFutureResult<T> result = new CommandFutureResult<>(() -> {
            for (ObservableFuture<NetworkResult<ServerResult<String>>> request : sent) {
                NetworkResult<ServerResult<String>> answer = request.get();
                if (answer.getStatusCode() != 200) {
                    throw new IOException(answer.getResult().getData());
                }
            }
            return value;
        });
        // Counts the requests still open; the result runs only after every request has settled,
        // one way or the other.
        AtomicInteger remaining = new AtomicInteger(sent.size());
        if (sent.isEmpty()) {
            // With no paths no observer would ever count down, so the result runs at once and
            // yields value.
            result.run();
        }
        for (ObservableFuture<NetworkResult<ServerResult<String>>> request : sent) {
            request.observe(new ObservableFuture.Observer<NetworkResult<ServerResult<String>>>() {
                @Override
                public void onDone(NetworkResult<ServerResult<String>> answer) {
                    // Success and failure count alike here; the callable later decides which it
                    // was.
                    onError(null);
                }

                @Override
                public void onError(Throwable error) {
                    // decrementAndGet is atomic, so even if answers arrive concurrently only the
                    // one reaching zero runs the result.
                    if (remaining.decrementAndGet() == 0) {
                        result.run();
                    }
                }
            });
        }
        return result;
    }

    @Override
    public MailboxContext getMailboxContext() {
        // Null until a profile is set.
        return mMailboxContext;
    }

    public Collection<ContextualMailBoxFolder> getFolders() {
        // A live view of the concurrent map's values, so later sign-ins show through it.
        return mFolders.values();
    }

    @Override
    public <T> CommandFutureResult<T> runCommand(Command<?, T> command) {
        return null;
    }

    @Override
    public UserMailCloudInfo getCloudInfo(MailboxContext context) {
        return null;
    }

    @Override
    public void moveAttachFile(File file, File saveFile, Callback<MoveAttachListener> callback) {
    }

    @Override
    public void unregisterObserver(ResourceObserver resourceObserver) {
        mObservers.remove(resourceObserver);
    }

    @Override
    public void postRunnable(Runnable runnable) {
        // Always posted, never run inline: the runnable runs on a later turn of the main looper
        // even when called from the main thread.
        mHandler.post(runnable);
    }

    @Override
    public void loadTaxiAddresses(LinkedHashMap<String, Boolean> destinations, String fromDestination, MetaTaxi metaTaxi, TaxiAddressesListener listener) {
    }

    @Override
    public void getSystemProperties(Callback<GetSystemPropertiesListener> callback) {
    }

    @Override
    public void loadFilters(String login, Callback<GetFiltersListener> callback) {
    }

    @Override
    public void loadMailMessageContent(AccessCallBackHolder accessCallBackHolder, String mailId, Callback<GetMailMessageContentListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... types) {
    }

    @Override
    public void loadMessagesCount(AccessCallBackHolder accessCallBackHolder, List<String> folderIds, List<String> labels, boolean unread, Callback<MessagesCountLoadListener> messagesCountLoadListener) {
    }

    @Override
    public int getMessagesCount(String folderId) {
        return 0;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void loadCloudInfo(MailboxContext context, CloudInfoListener listener, AccessCallBackHolder accessCallBackHolder) {
    }

    @Override
    public Cancelable requestFee(String login, String currency, String method, long fee, FeeRequestListener feeRequestListener) {
        return null;
    }

    @Override
    public void addFolderNotExistsListener(OnFolderNotExistsListener listener) {
    }

    @Override
    public boolean hasFolder(String folderName) {
        return false;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getPendingCommandStatus() {
        return null;
    }

    @Override
    public Cancelable makeDebugData(Callback<MakeDebugDataListener> listener) {
        return null;
    }

    @Override
    public void setMailboxEnabled(String login, boolean enabled) {
    }

    @Override
    public CommandFutureResult<List<MyTargetSection>> loadAppwallSections(List<AppwallAdWrapper> appsTargetAd) {
        return null;
    }

    @Override
    public MailManager getMailManager() {
        return null;
    }

    @Override
    public void removeAttachCache(String login) {
    }

    @Override
    public void loadMailMessage(AccessCallBackHolder accessCallBackHolder, HeaderInfo message, RequestInitiator requestInitiator, Callback<OnGetMessageCompleteListener> callback, SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException {
        // Throws before sending when the message's account has no session.
        checkSession(message.getAccountName());
        request(message.getAccountName(), "messages/" + message.getMailMessageId(), null, (statusCode, json) -> {
            if (statusCode == 200) {
                // The content is built from the whole answer object.
                MailMessageContent content = new MailMessageContent(json);
                callback.handle(listener -> listener.onContentLoaded(content));
            } else {
                // Only a missing answer or a server fault may pass on a later try.
                callback.handle(listener -> listener.onMessageComplete(statusCode == 0 || statusCode >= 500));
            }
        });
    }

    @Override
    public CommandFutureResult updateMetaThreadsState(List<MetaThreadEnableState> threadEnableStateList) {
        return null;
    }

    @Override
    public void addAccountsListener(AccountsChangeListener accountsListener) {
    }

    @Override
    public void refreshAccounts() {
    }

    @Override
    public CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext mailBoxContext, List<String> emails) {
        return null;
    }

    @Override
    public boolean isAccountPresent(String login) {
        return false;
    }

    @Override
    public boolean isSessionActive(String login) {
        return false;
    }

    @Override
    public CommandFutureResult applyFilterParameters(FilterParameters parameters) {
        return null;
    }

    @Override
    public void loadAssets(List<String> assetNames, Callback<LoadAssetsListener> callback) {
    }

    @Override
    public void requestAccountAction(AccessCallBackHolder accessCallBackHolder, String login, String password, String code, Callback<AccountActionListener> listener) {
        // The credentials go as a form; the request carries whatever token is already stored for
        // this login, none on a first sign-in.
        Map<String, String> form = new HashMap<>();
        form.put("login", login);
        form.put("password", password);
        request(login, "login", form, (statusCode, json) -> {
            // Any non-200 answer, or none, fails with a fresh RequestError and leaves the stored
            // tokens as they were.
            if (statusCode != 200) {
                listener.handle(l -> l.onActionError(new RequestError()));
                return;
            }
            // Stored before the folders request, so that request is signed with the new token.
            mTokens.put(login, json.optString("token"));
            request(login, "folders", null, (foldersStatusCode, folders) -> {
                // A folders answer without the array, or a failed one, adds no folders; the
                // sign-in still completes.
                JSONArray items = folders == null ? null : folders.optJSONArray("folders");
                for (int i = 0; items != null && i < items.length(); i++) {
                    ContextualMailBoxFolder folder = new ContextualMailBoxFolder(items.optJSONObject(i));
                    // Keyed by the folder's id, so a folder sent twice keeps its last copy.
                    mFolders.put(folder.getId(), folder);
                }
                // Only now does the login become current, which getCurrentLogin and most other
                // calls read.
                setCurrentProfile(new MailboxProfile(login));
                // Reports the login request's status code, not the folders one.
                listener.handle(l -> l.onActionSuccess(login, statusCode, 0));
            });
        });
    }

    @Override
    public void loadBanners(AdConfigProvider.OnAdLoadedCallback callback, AdConfigProvider.BannersParams bannersParams, List<Long> ids) {
        // The server's folder banners, only those of the given ids unless there are none.
        request(getCurrentLogin(), "banners", null, (statusCode, json) -> {
            // A missing or unparsable answer fails the whole load.
            JSONArray items = json == null ? null : json.optJSONArray("banners");
            if (items == null) {
                callback.onError();
                return;
            }
            List<FolderBanner> banners = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Providers are read for every banner, also for those the id filter later drops.
                JSONArray list = item.optJSONArray("providers");
                List<AdProviderEntity> providers = new ArrayList<>();
                for (int j = 0; list != null && j < list.length(); j++) {
                    JSONObject provider = list.optJSONObject(j);
                    AdProviderType type;
                    try {
                        // Type names must equal an AdProviderType constant exactly, case included;
                        // one unknown type anywhere fails the whole load and no banner is
                        // delivered.
                        type = AdProviderType.valueOf(provider.optString("type"));
                    } catch (IllegalArgumentException e) {
                        callback.onError();
                        return;
                    }
                    providers.add(new AdProviderEntity(provider.optLong("id"), type,
                            provider.optString("name"), provider.optString("placement_id"), Collections.emptyList()));
                }
                // Null or empty ids keep every banner; otherwise only the listed ones, e.g. ids
                // [2] keeps banner 2 and drops banners 1 and 3.
                if (ids == null || ids.isEmpty() || ids.contains(item.optLong("id"))) {
                    banners.add(new FolderBanner(item.optString("segment"), providers, Collections.emptyList(),
                            new FolderBannerSettingsEntity(), null, null, item.optInt("position"), false));
                }
            }
            // Banners keep the server's order.
            callback.onAdLoaded(banners);
        });
    }

    @Override
    public List<MailboxProfile> getProfiles() {
        return null;
    }

    @Override
    public void loadFilter(String login, String id, Callback<GetFilterListener> callback) {
    }

    @Override
    public void requestAccountDeletion(AccessCallBackHolder accessCallBackHolder, String accountName, String password, String logoutReason, Callback<AccountActionListener> actionListener) {
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
    }

    @Override
    public void refreshFolder(String folderId, OnCompleteStatusListener listener) {
    }

    @Override
    public boolean isSyncRunning() {
        return false;
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
    }

    @Override
    public CommandFutureResult<?> downloadAttach(String login, long attachId, String fileName) {
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void loadAppwallAds(List<AppwallAdWrapper> data, Callback<MyTargetAdsManager.LoadAdsListener> callback) {
    }

    @Override
    public CommandFutureResult<?> getSyncCommand() {
        return null;
    }

    @Override
    public boolean isAccountLocked(String login) {
        return false;
    }

    @Override
    public void loadColoredLabels(String messageId, Callback<LoadColoredLabelsListener> callback) {
        // Read once, so both requests use the same account.
        String login = getCurrentLogin();
        // All labels first, then the message's own; the second request starts only after the first
        // returned 200.
        request(login, "labels", null, (labelsStatus, labelsJson) -> {
            // A failed answer at either step ends quietly: the callback is not called.
            if (labelsStatus != 200) return;
            request(login, "messages/" + messageId, null, (statusCode, json) -> {
                if (statusCode != 200) return;
                // Both arrays go through the same parser: the full label list first, then the
                // message's labels.
                callback.handle(listener -> listener.onLabelsLoaded(HeaderInfo.parseColoredLabels(labelsJson.optJSONArray("labels")),
                        HeaderInfo.parseColoredLabels(json.optJSONArray("labels"))));
            });
        });
    }

    @Override
    public CommandFutureResult<?> updateMessagesLabels(String login, List<Long> id, List<String> add, List<String> delete) {
        // One path per message id, all sharing one form; e.g. ids [7, 9] send to messages/7/labels
        // and messages/9/labels.
        List<String> paths = new ArrayList<>();
        for (Long messageId : id) {
            paths.add("messages/" + messageId + "/labels");
        }
        Map<String, String> form = new HashMap<>();
        // Label names are joined with commas, e.g. add [a, b] is sent as "a,b".
        form.put("add", TextUtils.join(",", add));
        form.put("delete", TextUtils.join(",", delete));
        // Resolves to null once every message took the change, else fails with the first failure
        // in id order.
        return call(login, paths, form, null);
    }

    @Override
    public FoldersRepository getFoldersRepository() {
        return null;
    }

    @Override
    public Cancelable downloadAttaches(Collection<AttachInformation> attaches, String login, String extras, Uri uri, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener, Callback<LoadAttachListener> listener) throws AuthAccess.AuthAccessException {
        // extras is the id of the message whose attachments are saved into the folder of uri, by their names.
        checkSession(login);
        // Results by saved file name, in a concurrent map as several answers fill it.
        Map<String, AttachRequest.Result> results = new ConcurrentHashMap<>();
        // Counts the attachments whose answer is still open; the last one to settle reports.
        AtomicInteger remaining = new AtomicInteger(attaches.size());
        List<MailServerRequest> requests = new ArrayList<>();
        AtomicBoolean cancelled = new AtomicBoolean();
        // Names already taken in this batch.
        Set<String> names = new HashSet<>();
        for (AttachInformation attach : attaches) {
            String name = new File(attach.getFullName()).getName();
            String unique = name;
            // Repeats get a number in front: three attachments named a.pdf are saved as a.pdf,
            // 1_a.pdf and 2_a.pdf.
            for (int n = 1; !names.add(unique); n++) {
                unique = n + "_" + name;
            }
            String fileName = unique;
            // Every item must be an Attach, as its part id comes through the cast; another
            // AttachInformation throws ClassCastException.
            MailServerRequest request = newRequest(login, "messages/" + extras + "/attaches/" + ((Attach) attach).getPartId(), null);
            // Kept so the returned Cancelable can cancel them.
            requests.add(request);
            send(request).observe(new ObservableFuture.Observer<NetworkResult<ServerResult<String>>>() {
                @Override
                public void onDone(NetworkResult<ServerResult<String>> answer) {
                    if (answer.getStatusCode() == 200) {
                        // Written into the directory of uri's path under the unique name, the body
                        // string as UTF-8 bytes.
                        try (FileOutputStream out = new FileOutputStream(new File(uri.getPath(), fileName))) {
                            out.write(answer.getResult().getData().getBytes(StandardCharsets.UTF_8));
                            // Only written files enter results, and the unique names keep them
                            // from overwriting each other, so results.size() reaches
                            // attaches.size() exactly when every file was saved.
                            results.put(fileName, new AttachRequest.Result());
                        } catch (IOException e) {
                            // The attachment stays out of the results, so the download reports an error.
                        }
                    }
                    // Shares the countdown with the failure path.
                    onError(null);
                }

                @Override
                public void onError(Throwable error) {
                    // Only the last settled request reports, and on the main thread; a null
                    // listener hears nothing.
                    if (remaining.decrementAndGet() == 0 && listener != null) {
                        // Cancellation wins; otherwise every file saved means success and anything
                        // less means onError.
                        postRunnable(() -> listener.handle(cancelled.get() ? LoadAttachListener::onCancelled
                                : results.size() == attaches.size() ? l -> l.onAttachesLoaded(results) : LoadAttachListener::onError));
                    }
                }
            });
        }
        // Cancelling marks the batch and cancels each request; if the count then still reaches
        // zero, the listener hears onCancelled.
        return () -> {
            cancelled.set(true);
            for (MailServerRequest request : requests) {
                request.cancel();
            }
        };
    }

    @Override
    public void registerObserver(ResourceObserver resourceObserver) {
        // An observer is told only of changes to its own content type, through notifyChanged.
        mObservers.add(resourceObserver);
    }

    /** The account's mail is now listed in the other mode, so every observer reloads what it shows. */
    public void onThreadsModeChanged(String login) {
        // Every observer is told, whatever its content type.
        for (ResourceObserver observer : mObservers) {
            observer.onChanged();
        }
    }

    @Override
    public boolean isRegistered(String login) {
        return false;
    }

    @Override
    public void updateHelperState(String login, boolean selectedState, HelpersRepository.UpdateOperationListener listener) {
    }

    @Override
    public void loadAliases(Callback<LoadAliasesListener> callback) {
    }

    @Override
    public void loadAllFilters(Callback<LoadFiltersListener> callback) {
    }

    @Override
    public void setMessageFlag(long id, String flagName, boolean enabled) {
        // The flag goes as name and value, e.g. name=unread and value=false; MAILS observers hear
        // of it only on a 200 answer.
        Map<String, String> form = new HashMap<>();
        form.put("name", flagName);
        form.put("value", String.valueOf(enabled));
        request(getCurrentLogin(), "messages/" + id + "/flags", form, (statusCode, json) -> {
            if (statusCode == 200) {
                notifyChanged(MAILS);
            }
        });
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getPushStatus() {
        return null;
    }

    @Override
    public AccountManagerPinStorage getPinStorage() {
        return null;
    }

    @Override
    public void clearPinState() {
    }

    @Override
    public void removeTempFile(File tempFile) {
    }

    @Override
    public ParentalMode getParentalMode(String accountName) {
        return null;
    }

    @Override
    public void checkPhoneConfirmation(AccessCallBackHolder accessCallBackHolder, String login, String phone, String code, Callback<CheckPhoneConfirmListener> callback) {
    }

    @Override
    public CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws AuthAccess.AuthAccessException {
        // Throws before sending when the current login has no session.
        checkSession(getCurrentLogin());
        Map<String, String> form = new HashMap<>();
        form.put("category", params.getCategory());
        // The other-category flag goes as "true" or "false".
        form.put("other", String.valueOf(params.isOtherCategory()));
        // One path, so the future resolves to the fresh Result on 200 or fails with the server's
        // body.
        return call(getCurrentLogin(), Collections.singletonList("messages/" + params.getMessageId() + "/category"), form,
                new MailCategoryFeedbackCommand.Result());
    }

    @Override
    public void loadThumbnails(int limit, ThumbnailSource source, Callback<LoadThumbnailsListener> callback) {
    }

    @Override
    public CalculateCounterUseCase getCounterUseCase(AccessCallBackHolder accessCallBackHolder) {
        return null;
    }

    @Override
    public boolean isCountersEnabled(MailboxContext context) {
        return false;
    }

    @Override
    public void loadAdsForIds(AdConfigProvider.OnAdLoadedCallback callback, List<Long> ids) {
    }

    @Override
    public void updateFilter(String login, AccessCallBackHolder accessCallBackHolder, FilterParameters filterParameters, String filterId, Callback<UpdateFilterListener> callback) {
    }

    @Override
    public void addContextChangedListener(ContextChangedListener listener) {
    }

    @Override
    public boolean isCallerIdEnabled(String email) {
        return false;
    }

    @Override
    public void setDefaultFolder(String login, String folderId) {
    }

    @Override
    public MailEntityRepositoryFactory getEntityRepositoryFactory() {
        return null;
    }

    @Override
    public void confirmNewPhone(AccessCallBackHolder accessCallBackHolder, String login, String newPhone, String confirmationCode, Callback<ConfirmNewPhoneListener> listener) {
    }

    @Override
    public void requestMailMessage(AccessCallBackHolder accessCallBackHolder, HeaderInfo message, Callback<GetMailMessageListener> callback, RequestInitiator requestInitiator, SelectMailContent.ContentType... types) {
    }

    @Override
    public void loadSendMessageParams(long messageId, Callback<GetSendMessagePersistParamListener> callback) {
    }

    @Override
    public void refreshAll(Callback<OnCompleteListener> listener) {
    }

    @Override
    public void saveWebViewImage(String subject, String humanFrom, Uri buildData, String fileName, Callback<SaveWebViewImageListener> handler) {
    }

    @Override
    public void setCurrentProfile(MailboxProfile profile) {
        // A fresh context each time, so getCurrentLogin answers with this profile's login from now
        // on.
        mMailboxContext = new MailboxContext(profile);
    }

    @Override
    public ObservableFuture<List<SendMessagePersistParamsImpl>> getSendMessageParams() {
        return null;
    }

    @Override
    public boolean isProfileActive(MailboxProfile profile) {
        return false;
    }

    @Override
    public void checkAuth() throws AuthAccess.AuthAccessException {
        // Throws unless the current login has a session, including when no profile is current.
        checkSession(getCurrentLogin());
    }

    @Override
    public void copyAttachToFile(Uri uri, File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> callback) {
    }

    @Override
    public void saveAttachesToCloud(AccessCallBackHolder accessCallBackHolder, Callback<SaveAttachToCloudListener> callback, Collection<Attach> attaches, String folderId) {
        // Paths and names are built in the same order, one pair per attachment.
        List<String> paths = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Attach attach : attaches) {
            paths.add("messages/" + attach.getMessageId() + "/attaches/" + attach.getPartId() + "/cloud");
            names.add(attach.getFullName());
        }
        // The cloud folder goes as the form's folder field; the future yields every name, since it
        // resolves only when all requests returned 200.
        call(getCurrentLogin(), paths, Collections.singletonMap("folder", folderId), names)
                .observe(mHandler::post, new ObservableFuture.Observer<List<String>>() {
                    @Override
                    public void onDone(List<String> saved) {
                        callback.handle(listener -> listener.onAttachesSaved(saved, folderId));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // One failed attachment fails the lot, and none of the names is reported.
                        callback.handle(SaveAttachToCloudListener::onError);
                    }
                });
    }

    @Override
    public UndoController getUndoController() {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> processPaymentPush(UpdatePaymentMetaPushMessage pushMessage) {
        return null;
    }

    @Override
    public CommandFutureResult getPaymentInfo() {
        return null;
    }

    @Override
    public void moveMailMessage(String fromFolderId, long messageId, String toFolderId, OnCompleteStatusListener listener) {
        // Without a folder to move to, the message is deleted.
        Map<String, String> form = new HashMap<>();
        // Put even for a delete, whose request sends an empty form instead.
        form.put("folder", toFolderId);
        // E.g. message 12 with no target goes to messages/12/delete, and with target "4" to
        // messages/12/move with folder=4.
        request(getCurrentLogin(), "messages/" + messageId + (toFolderId == null ? "/delete" : "/move"),
                toFolderId == null ? new HashMap<>() : form, (statusCode, json) -> {
                    if (statusCode == 200) {
                        // The caller's listener runs before the MAILS observers reload.
                        listener.onSuccess();
                        notifyChanged(MAILS);
                    } else {
                        listener.onError();
                    }
                });
    }

    @Override
    public LoadItemsUseCase<String> createItemsUseCase(UseCaseAccessor useCaseAccessor, String labelId, boolean isLabel) {
        return null;
    }

    @Override
    public void registerProfileObserver(MailboxProfileResourceObserver resourceObserver) {
    }

    @Override
    public void deleteFilters(AccessCallBackHolder accessCallBackHolder, Callback<DeleteFilterListener> callback, String login, String... idFilters) {
    }

    @Override
    public ObservableFuture<?> scheduleSync(Set<PushFolderSyncWorker.SyncEntry> syncEntries) {
        return null;
    }

    @Override
    public Cancelable executeShareCommand(AccessCallBackHolder accessCallBackHolder, Command command, Callback<ShareAppListener> listener) {
        return null;
    }

    @Override
    public String getCurrentLogin() {
        // Null while no profile is current.
        return mMailboxContext == null ? null : mMailboxContext.getProfile().getLogin();
    }

    @Override
    public void saveRecentSearch(RecentMailboxSearch mailRecentSearch) {
    }

    @Override
    public void requestAccountSync(Account account, String authority, Bundle extras) {
    }

    @Override
    public NetworkManager getNetworkManager() {
        return null;
    }

    @Override
    public Cancelable requestGooglePayment(String accountName, String packageName, String sku, String orderId, String purchaseToken, String purchaseTime, String developerPayload, String signature, long fee, GooglePayListener listener) {
        return null;
    }

    @Override
    public MailThread getMailThread(AccessCallBackHolder accessCallBackHolder, String threadId) {
        return null;
    }

    @Override
    public boolean isAccountsLoaded() {
        return false;
    }

    @Override
    public void adaptAttachments(ContentResolver resolver, List<String> paths, AdaptAttachmentsCallback callback) {
    }

    @Override
    public MailboxProfile getProfileByEmail(String email) {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getRecentCommandStatus() {
        return null;
    }

    @Override
    public void clearAccountCache(AccessCallBackHolder accessCallBackHolder, String login, Callback<OnCompleteListener> callback) {
    }

    @Override
    public void setNotificationsEnabled(String login, boolean enable, Callback<OnCompleteListener> callback) {
    }

    @Override
    public void saveAttachToFile(File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> callback) {
    }

    @Override
    public void changeAuthType(String login, boolean type, AccountAuthTypeChangeListener listener) {
    }

    @Override
    public List<MailboxProfile> getActiveProfiles() {
        return null;
    }

    @Override
    public MetaThreadManager getMetaThreadManager() {
        return null;
    }

    @Override
    public Date getLastSyncDate() {
        return null;
    }

    @Override
    public void addSuccessObserver(SuccessObserver<Object> observer) {
    }

    @Override
    public void requestMailHeader(AccessCallBackHolder accessCallBackHolder, String mailId, Callback<GetMailMessageHeaderListener> callback) {
    }

    @Override
    public void savePin(PinCode pinCode, SavePinListener listener) {
    }

    @Override
    public CommandFutureResult<?> markMessagesRead(List<MailMessage> messages, boolean isRead) {
        return null;
    }

    @Override
    public void logoutAccount(MailboxProfile profile, LogoutLastAccountListener logoutListener) {
        // Removed first, so checkSession fails for this login from here on.
        mTokens.remove(profile.getLogin());
        // The signed-out account leaves the account store that sign-in added it to.
        AccountManager.get(mContext).removeAccountExplicitly(new Account(profile.getLogin(), Portal.ACCOUNT_TYPE));
        // Only the current account's logout clears the context; signing out another account keeps
        // it.
        if (profile.getLogin().equals(getCurrentLogin())) {
            mMailboxContext = null;
        }
        // The second argument is true when no session remains, i.e. the last signed-in account
        // left.
        logoutListener.onLogout(profile, mTokens.isEmpty());
    }

    @Override
    public void logoutLastAccount(LogoutLastAccountListener logoutListener, LogoutAccountAsyncListener asyncListener) {
    }

    @Override
    public void loadUserData(UserDataListener listener) {
        // Fixed before sending, so the profile names the account that was asked for.
        String login = getCurrentLogin();
        request(login, "profile", null, (statusCode, json) -> {
            // Only a 200 answer reaches the listener; other answers are not reported.
            if (statusCode == 200) {
                MailboxProfile profile = new MailboxProfile(login);
                // The user data is taken from the whole answer object.
                profile.setUserData(json);
                listener.onUserDataLoaded(profile, new GetUserDataResult());
            }
        });
    }

    /** Saves one field of the user's data (such as "first_name") on the server. */
    public void saveUserData(String login, String key, String value, ChangeNameListener listener) {
        // A single-field form, e.g. key "first_name" sends first_name with the new value.
        Map<String, String> form = new HashMap<>();
        form.put(key, value);
        request(login, "profile", form, (statusCode, json) -> {
            if (statusCode == 200) {
                listener.onSuccess();
            } else {
                // The server's error text, or null when no answer was had.
                listener.onError(json == null ? null : json.optString("error"));
            }
        });
    }

    @Override
    public void checkPin(PinCode pinCode, CheckPinListener listener) {
    }

    @Override
    public LoadItemsUseCase<Long> createFolderItemsUseCase(UseCaseAccessor useCaseAccessor, Long folderId, boolean selectCounters, boolean forceSync, boolean selectLabels) {
        // Taken when the use case is made, not when it runs, so it stays bound to that account.
        String login = getCurrentLogin();
        // Nothing is sent until the use case is invoked, and each invocation fetches the folder's
        // list again.
        return listener -> request(login, "folders/" + folderId + "/messages", null, (statusCode, json) -> {
            JSONArray messages = json == null ? null : json.optJSONArray("messages");
            // A missing or unparsable answer reports onError.
            if (messages == null) {
                listener.onError();
                return;
            }
            List<HeaderInfo> headers = new ArrayList<>();
            for (int i = 0; i < messages.length(); i++) {
                // Each header records the login it was loaded for.
                headers.add(new HeaderInfo(login, messages.optJSONObject(i)));
            }
            listener.onItemsLoaded(headers);
        });
    }

    @Override
    public void removeFolderNotExistsListener(OnFolderNotExistsListener listener) {
    }

    @Override
    public void savePongUrl(String url, SavePongUrlListener listener) {
    }

    @Override
    public int getFolderMessagesCount(AccessCallBackHolder accessCallBackHolder, long folderId) {
        return 0;
    }

    @Override
    public void agreeReceiveNewsletters(AccessCallBackHolder accessCallBackHolder, String agreement, boolean checked, Callback<AgreeReceiveNewslettersListener> callback) {
    }

    @Override
    public ObservableFuture<CommandStatus<?>> processOrderPush(OrderPush orderPush) {
        return null;
    }

    @Override
    public void setSearchEnabled(String login, boolean enable) {
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getSyncStatus() {
        return null;
    }

    @Override
    public void removeAccountProfile(MailboxProfile profile) {
    }

    @Override
    public Set<String> getAccountNames() {
        return null;
    }

    @Override
    public void clearAccountData(String login) {
    }

    @Override
    public boolean isDatabaseReady() {
        return false;
    }

    @Override
    public LoadItemsUseCase<MailboxSearch> createSearchUseCase(UseCaseAccessor useCaseAccessor, MailboxSearch mailboxSearch, boolean selectLabels, boolean forceSync) {
        return null;
    }

    @Override
    public MailboxProfile getProfileByLogin(String login) {
        return null;
    }

    @Override
    public CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) {
        // Sent at once, with the target language as a form field.
        ObservableFuture<NetworkResult<ServerResult<String>>> sent = send(newRequest(getCurrentLogin(),
                "messages/" + params.getMailId() + "/translate", Collections.singletonMap("language", params.getLanguage())));
        // A non-200 answer throws the server's body as an IOException; otherwise the answer's
        // subject and body fields form the translation.
        CommandFutureResult<TranslateLetterCommand.Result> result = new CommandFutureResult<>(() -> {
            NetworkResult<ServerResult<String>> answer = sent.get();
            if (answer.getStatusCode() != 200) {
                throw new IOException(answer.getResult().getData());
            }
            JSONObject json = new JSONObject(answer.getResult().getData());
            return new TranslateLetterCommand.Result(json.optString("subject"), json.optString("body"));
        });
        // The result runs on either outcome, so its future settles; the callable sorts out which
        // it was.
        sent.observe(new ObservableFuture.Observer<NetworkResult<ServerResult<String>>>() {
            @Override
            public void onDone(NetworkResult<ServerResult<String>> answer) {
                result.run();
            }

            @Override
            public void onError(Throwable error) {
                result.run();
            }
        });
        return result;
    }

    /** What answers whether a feature is on. */
    public DataManager getFeatureChecker() {
        // Returns this manager itself.
        return this;
    }

    /** The calendar events are made in the system calendar, so there is no repository of our own. */
    public Object getCalendarRepository() {
        return null;
    }

    @Override
    public <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        // Only the first parameter is used; with none the predicate gets null, so e.g.
        // CHANGE_CATEGORY is then off. The configuration is fetched anew on each call.
        return feature.isEnabled(ConfigurationRepository.from(mContext).getConfiguration(), params.length > 0 ? params[0] : null);
    }

    /** The feature checker: this manager, whose isEnabled is isFeatureEnabled. */
    public CommonDataManager getFeatures() {
        return this;
    }

    public <P> boolean isEnabled(MailFeature<P> feature, P... params) {
        // Same answer as isFeatureEnabled for the same arguments.
        return isFeatureEnabled(feature, params);
    }

    public <P> boolean isFeatureSupported(MailFeature<P> feature, P[] params) {
        // The array is passed straight to isFeatureEnabled, so only its first element counts.
        return isFeatureEnabled(feature, params);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getCommandStatus() {
        return null;
    }

    /** The server cancels the money transfer; its attachment is no longer selected. */
    public void cancelMoneyTransaction(String transactionId) {
        // Only a 200 answer changes the local list.
        request(getCurrentLogin(), "money/" + transactionId + "/cancel", new HashMap<>(), (statusCode, json) -> {
            if (statusCode == 200) {
                // The loop walks a snapshot, so removing inside it does not throw, and every
                // transfer with this id goes.
                for (AttachMoney money : mMoney) {
                    if (money.getTransactionId().equals(transactionId)) {
                        mMoney.remove(money);
                    }
                }
                // MONEY observers are told even when no transfer matched.
                notifyChanged(MONEY);
            }
        });
    }

    @Override
    public void selectAttachMoney(int limit, Callback<SelectAttachMoneyListener> callback) {
        // A snapshot, so the handed-out sublist does not change with later refills.
        List<AttachMoney> money = new ArrayList<>(mMoney);
        // At most limit transfers, from the front: with 5 held, a limit of 3 gives the first 3 and
        // a limit of 10 gives all 5; a negative limit throws.
        callback.handle(listener -> listener.onAttachMoneySelected(money.subList(0, Math.min(limit, money.size()))));
    }

    @Override
    public void checkAttachAccess(AccessCallBackHolder accessCallBackHolder, long... ids) {
    }

    @Override
    public boolean isProfileLogged(MailboxProfile profile) {
        return false;
    }

    @Override
    public String getPushToken() {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> checkPackages(List<Configuration.PackageCheckerItem> packages) {
        return null;
    }

    @Override
    public void checkPermissions(Permission... permissions) {
    }

    @Override
    public boolean updateHelperOption(String option, boolean enabled, HelpersRepository.UpdateOperationListener listener) {
        return false;
    }

    @Override
    public void unregisterProfileObserver(MailboxProfileResourceObserver resourceObserver) {
    }

    @Override
    public Application getApplicationContext() {
        return null;
    }

    @Override
    public void updateThumbnails(ThumbnailsRange range, Callback<UpdateThumbnailsListener> onCompleted) {
    }

    @Override
    public Cancelable calcImageAttachSizes(List<MailAttacheEntry> attaches, Callback<ImageAttachSizesListener> callback) {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getRefreshStatus() {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeIntent(Intent intent) {
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getStatusFor(String login) {
        return null;
    }

    @Override
    public void setMetaThreadsOption(boolean enabled, String login, MetaThreadsOptionChangeListener changeListener) {
    }

    @Override
    public void loadSmartReply(ReplyContainer replyContainer, String login, SmartReplyListener listener) {
        // A letter without suggested answers, or one that can't be had, gets none.
        request(login, "messages/" + replyContainer.getMailMessageId(), null, (statusCode, json) -> {
            // That case returns before the listener, which is then not called at all.
            JSONArray items = json == null ? null : json.optJSONArray("smart_replies");
            if (items == null) {
                return;
            }
            List<SmartReply> replies = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                // Each suggestion's text and default flag, in the server's order.
                replies.add(new SmartReply(items.optJSONObject(i).optString("text"), items.optJSONObject(i).optBoolean("default")));
            }
            listener.onSmartReplyReceived(replyContainer, new SmartReplyInfo(replies));
        });
    }

    @Override
    public LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor useCaseAccessor, long threadId, String login) {
        return null;
    }

    @Override
    public <P> boolean isFeatureEnabled(String login, MailFeature<P> feature, P... params) {
        // Delegates to the two-argument form, so the answer is the same for every login.
        return isFeatureEnabled(feature, params);
    }

    @Override
    public CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> selectAliases() {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public ContactDataManager getContactDataManager() {
        return null;
    }

    @Override
    public void switchMailboxContext(MailboxContext context, boolean force) {
    }

    @Override
    public void addAccountsListListener(AccountsListChangeListener listener) {
    }

    @Override
    public void removeAccount(String login) {
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getLoadStatus() {
        return null;
    }

    @Override
    public void clearPaymentsMeta() {
    }

    @Override
    public CommandFutureResult<String> loadMessageText(long messageId) {
        return null;
    }

    @Override
    public void setFolderCount(String folderId, long counter) {
    }

    @Override
    public void loadAddresses(String query, Callback<LoadAddressesListener> callback) {
    }

    @Override
    public void clearSession() {
    }

    @Override
    public void setPushFilter(PushFilter pushFilter, boolean isAllowed) {
    }

    @Override
    public void setTransactionCategory(MailItemTransactionCategory transactions, String login, boolean enabled) {
        // The message screen hands the letter's id in login; a null category takes the letter's category off.
        Map<String, String> form = new HashMap<>();
        // Category names go lower-cased, e.g. FINANCE as "finance", which
        // MailItemTransactionCategory.from reads back without regard to case.
        form.put("category", transactions == null ? "" : transactions.name().toLowerCase());
        // Sent under the current login, with the letter's id in the path.
        request(getCurrentLogin(), "messages/" + login + "/category", form, (statusCode, json) -> {
            if (statusCode == 200) {
                // MAILS observers reload only after a 200 answer.
                notifyChanged(MAILS);
            }
        });
    }

    @Override
    public void sendMessage(SendMessagePersistParamsImpl messageParams, Callback<SendMessageListener> callback) {
        // An explicit login in the params wins over the current one.
        String login = messageParams.getLogin() != null ? messageParams.getLogin() : getCurrentLogin();
        Map<String, String> form = new HashMap<>();
        // Objects.toString puts null fields in as empty text, so every key is present in the form.
        form.put("to", Objects.toString(messageParams.getTo(), ""));
        form.put("cc", Objects.toString(messageParams.getCc(), ""));
        form.put("subject", Objects.toString(messageParams.getSubject(), ""));
        form.put("body", Objects.toString(messageParams.getBody(), ""));
        List<String> attaches = new ArrayList<>();
        for (Attach attach : messageParams.getAttaches()) {
            // Each attachment is named by its message id and part id, e.g. "123/2".
            attaches.add(attach.getMessageId() + "/" + attach.getPartId());
        }
        if (!TextUtils.isEmpty(messageParams.getLinkedAttachMetadata())) {
            // Linked attachment metadata, when present, goes as one more entry after the
            // attachments.
            attaches.add(messageParams.getLinkedAttachMetadata());
        }
        // Joined with commas, e.g. "123/2,123/3".
        form.put("attaches", TextUtils.join(",", attaches));
        // Type, forward and reply go into the form only when set.
        if (messageParams.getSendMessageType() != null) {
            form.put("type", messageParams.getSendMessageType().name());
        }
        if (messageParams.getForwardMessageId() != null) {
            form.put("forward", messageParams.getForwardMessageId());
        }
        if (messageParams.getReplyMessageId() != null) {
            form.put("reply", messageParams.getReplyMessageId());
        }
        // On 200 the listener gets the same params back; any other outcome, no answer included, is
        // onError.
        request(login, "send", form, (statusCode, json) -> callback.handle(
                statusCode == 200 ? listener -> listener.onMessageSent(messageParams) : SendMessageListener::onError));
    }

    @Override
    public void sendSmartReply(ReplyContainer replyContainer, SmartReplyListener listener) {
    }

    @Override
    public List<Filter> getFilters(String login) {
        return null;
    }

    @Override
    public DeleteAccountRepository getDeleteAccountRepository() {
        return null;
    }

    @Override
    public void refreshAttachLinks(AccessCallBackHolder accessCallBackHolder, MailMessageContent mailMessageContent, Callback<RefreshAttachLinksListener> callback) {
        // The server's current links of the letter.
        request(getCurrentLogin(), "messages/" + mailMessageContent.getId(), null, (statusCode, json) -> {
            // Any non-200 answer, or none, reports onError.
            if (statusCode != 200) {
                callback.handle(RefreshAttachLinksListener::onError);
                return;
            }
            List<AttachLink> links = new ArrayList<>();
            // A letter without the array refreshes to an empty list.
            JSONArray items = json.optJSONArray("attach_links");
            for (int i = 0; items != null && i < items.length(); i++) {
                links.add(new AttachLink(items.optJSONObject(i)));
            }
            callback.handle(listener -> listener.onAttachLinksRefreshed(links));
        });
    }

    @Override
    public void removeContextChangedListener(ContextChangedListener listener) {
    }

    @Override
    public void loadSelectMailContent(AccessCallBackHolder accessCallBackHolder, String messageId, long folderId, Callback<SelectMailContentListener> callback) {
    }

    @Override
    public MailBoxFolderManager getMailBoxFolderManager() {
        return null;
    }

    @Override
    public void setPushFilterEnabled(PushFilter filter, boolean isEnabled) {
    }

    @Override
    public Cancelable changeAvatar(MailboxContext context, String filePath, ProgressListener<ChangeAvatarCommand.ProgressData> progressListener, OnCommandCompleted onCompleted) {
        byte[] avatar;
        try {
            // The whole file is read into memory before anything is sent.
            avatar = Files.readAllBytes(Paths.get(filePath));
        } catch (IOException e) {
            // An unreadable file completes with false at once, on the caller's thread, and the
            // returned Cancelable does nothing.
            onCompleted.onCommandCompleted(false);
            return () -> { };
        }
        Map<String, String> form = new HashMap<>();
        // The whole file travels Base64-encoded on one line (NO_WRAP) as the avatar form field.
        form.put("avatar", Base64.encodeToString(avatar, Base64.NO_WRAP));
        // Sent for the given context's login, which need not be the current one.
        ObservableFuture<NetworkResult<ServerResult<String>>> upload = send(newRequest(context.getProfile().getLogin(), "profile", form));
        upload.observe(new ObservableFuture.Observer<NetworkResult<ServerResult<String>>>() {
            @Override
            public void onDone(NetworkResult<ServerResult<String>> result) {
                postRunnable(() -> {
                    // Progress is reported once, as complete (length of length), and then the
                    // outcome, true only for a 200 answer.
                    progressListener.updateProgress(new ChangeAvatarCommand.ProgressData(avatar.length, avatar.length));
                    onCompleted.onCommandCompleted(result.getStatusCode() == 200);
                });
            }

            @Override
            public void onError(Throwable error) {
                // A transport failure completes with false, also on the main thread.
                postRunnable(() -> onCompleted.onCommandCompleted(false));
            }
        });
        // Cancelling cancels the upload's future, interrupting it if it is running.
        return () -> upload.cancel(true);
    }

    @Override
    public void updatePaymentsMeta(String widgetUrl, String paymentMethod, Long total, MailPaymentsMeta.Status status, MailPaymentsMeta.Type type, int unread) {
    }

    @Override
    public void setupAccounts() {
    }

    /** The message screen's palette laid over a letter's body: appendScriptsToMailBody's work, for its PaletteCallback. */
    public void preparePalette(MailPalette palette, String body, Callback<AppendScriptsToMailBodyListener> callback) {
        appendScriptsToMailBody(palette, body, callback);
    }

    /** appendScriptsToMailBody under the name the compose screen calls. */
    public void appendScripts(MailPalette palette, String body, Callback<AppendScriptsToMailBodyListener> callback) {
        appendScriptsToMailBody(palette, body, callback);
    }

    @Override
    public void appendScriptsToMailBody(MailPalette palette, String body, Callback<AppendScriptsToMailBodyListener> callback) {
        // The palette's style text goes in front of the body.
        String html = palette.toStyle() + body;
        // The listener hears synchronously, on the caller's thread.
        callback.handle(listener -> listener.onScriptsAppended(html));
    }

    @Override
    public void logoutAccounts(List<MailboxContext> contexts, LogoutLastAccountListener logoutListener, LogoutAccountAsyncListener asyncListener, OnCompleteListener logoutAllListener) {
    }

    @Override
    public void resendMessage(long id, SendMessagePersistParamsImpl messageParams, Callback<SendMessageListener> callback) {
    }

    @Override
    public void setAccountSync(Account account, String authority, Bundle extras) {
    }

    @Override
    public void changePhone(AccessCallBackHolder accessCallBackHolder, String id, String newPhone, String confirmationCode, Callback<OnCompleteListener> callback) {
    }

    @Override
    public void removeAccountsListener(AccountsChangeListener listener) {
    }

    @Override
    public FoldersManager getFoldersManager() {
        // Each call makes a manager that reads mFolders; the holder plays no part, and an unknown
        // id gives null.
        return (accessCallBackHolder, folderId) -> mFolders.get(folderId);
    }

    @Override
    public void changeAccountLogin(AccessCallBackHolder accessCallBackHolder, String login, String newLogin, Callback<AccountActionListener> callback) {
    }

    @Override
    public void clearAccountMessages(String login) {
    }

    @Override
    public void clearCacheFor(String login) {
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeBundleCommand(Bundle args) {
        return null;
    }

    @Override
    public void setHelperState(String name, boolean enabled, HelpersRepository.UpdateOperationListener listener) {
    }

    @Override
    public void setAccountSyncEnabled(String login, boolean checked) {
    }

    @Override
    public void setProfileEnabled(MailboxProfile profile, boolean checked) {
    }

    @Override
    public ThreadManager getThreadManager() {
        return null;
    }

    @Override
    public void saveBitmap(Bitmap bitmap, Uri uri, String name) {
    }

    @Override
    public void setLastSyncDate(Date lastSync) {
    }

    @Override
    public PersonalDataProcessingManager getPersonalDataManager() {
        return null;
    }

    @Override
    public void setAnalyticsEnabled(boolean isEnabled) {
    }

    @Override
    public void updateAttachMoney(AttachMoney attach, String login) {
    }

    @Override
    public void performAccountAction(AccessCallBackHolder accessCallBackHolder, String login, Callback<AccountActionListener> callback) {
    }

    @Override
    public boolean setHelperFlag(String name, boolean enabled, HelpersRepository.UpdateOperationListener operationListener) {
        return false;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getUpdateStatus() {
        return null;
    }

    @Override
    public String getAccountId(String login) {
        return null;
    }

    @Override
    public CommandFutureResult<?> requestAccountUpdate(String login) {
        return null;
    }

    @Override
    public AdsManager getAdsManager() {
        return null;
    }

    @Override
    public MailMessage getMessage(String accountName, String messageId) {
        return null;
    }

    @Override
    public void refreshFirstPage() {
    }

    @Override
    public void runCommandAsync(String login, OnCommandCompleted onCompleted) {
    }

    @Override
    public boolean hasAccount(String login) {
        return false;
    }

    @Override
    public void refreshMailbox(MailboxContext context, Callback<OnCompleteListener> listener) {
    }

    @Override
    public ObservableFuture<?> getFolderStatus(String folderId) {
        return null;
    }

    @Override
    public void terminateSession(String login, Callback<TerminateSessionListener> callback) {
    }

    @Override
    public void loadThreadRepresentations(String login, String threadId, Callback<LoadThreadRepresentationsListener> callback) {
    }

    @Override
    public void setState(List<String> states, List<String> labels, boolean categoriesEnabled) {
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeIntentCommand(Intent intent) {
        return null;
    }

    @Override
    public <T> void lockSyncUntil(LockSyncUntil<T> lock) {
    }

    @Override
    public CommandFutureResult<VkCountersInfo> getVkCounters() {
        return null;
    }

    @Override
    public void createFilter(String login, AccessCallBackHolder accessCallBackHolder, FilterParameters filterParameters, Callback<CreateFilterListener> callback) {
    }

    @Override
    public void removeUserDataListener(UserDataListener dataListener) {
    }

    @Override
    public void setCallerIdentification(CallerIdentification callerIdentification) {
    }

    @Override
    public boolean isPushEnabled(String login) {
        return false;
    }

    @Override
    public void loadSenderNames(AccessCallBackHolder accessCallBackHolder, List<String> uids, List<String> folderIds, Callback<SenderNamesLoadListener> callback) {
    }

    @Override
    public String resolveLogin(String login) {
        return null;
    }
}
