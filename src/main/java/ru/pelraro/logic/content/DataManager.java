/*
 * Declares the contract app code uses to reach mail data: accounts, profiles, messages,
 * attachments, filters, pins, payments, ads and sync. The nested listener interfaces define the
 * shape of each result. Work comes back in two ways. Some methods return a handle the caller can
 * observe or cancel, such as a CommandFutureResult, ObservableFuture or Cancelable. Others take a
 * Callback, which wraps a listener: it receives a Call and decides when to run it against that
 * listener. Many methods also take an AccessCallBackHolder and declare checked access exceptions,
 * so those checks can fail the call itself before any handle is returned.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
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
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.pin.AccountManagerPinStorage;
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

/**
 * Implementers must also satisfy MailboxContextProvider and ActiveProfileManager, so any
 * DataManager can be passed where either of those is expected. Every method here is implicitly
 * public and abstract, and none has a default body, so an implementation must supply all of them.
 */
public interface DataManager extends MailboxContextProvider, ActiveProfileManager {

    <T> CommandFutureResult<T> runCommand(@NonNull Command<?, T> command);

    /**
     * Returns synchronously and is marked nullable, so callers must check the result before use.
     * loadCloudInfo delivers the same UserMailCloudInfo type asynchronously through
     * CloudInfoListener.
     */
    @Nullable
    UserMailCloudInfo getCloudInfo(MailboxContext context);

    /**
     * The wrapped MoveAttachListener ends in one of two ways: onAttachMoved with a File, or
     * onError with no detail.
     */
    void moveAttachFile(File file, File saveFile, Callback<MoveAttachListener> callback);

    /**
     * Counterpart of registerObserver; pass the same ResourceObserver instance that was
     * registered.
     */
    void unregisterObserver(ResourceObserver resourceObserver);

    void postRunnable(Runnable runnable);

    /**
     * The destinations parameter is typed as LinkedHashMap rather than Map, so callers must supply
     * a map with a defined iteration order. The listener is passed directly rather than through a
     * Callback, and it receives a Result that is marked non-null.
     */
    void loadTaxiAddresses(final LinkedHashMap<String, Boolean> destinations,
                           final String fromDestination,
                           final MetaTaxi metaTaxi,
                           TaxiAddressesListener listener);

    /**
     * GetSystemPropertiesListener declares only onSuccess, so this signature gives no way to
     * report a failure to the caller.
     */
    void getSystemProperties(final Callback<GetSystemPropertiesListener> callback);

    /**
     * Asynchronous per-login variant. getFilters returns a list synchronously, loadFilter fetches
     * one filter by id, and loadAllFilters takes no login and reports a FilterAccessor instead.
     */
    void loadFilters(String login, Callback<GetFiltersListener> callback);

    /**
     * Unlike loadMailMessage, this overload takes a bare mail id string instead of a HeaderInfo.
     * The trailing types varargs may be left empty, in which case the implementation receives a
     * zero-length array.
     */
    void loadMailMessageContent(final AccessCallBackHolder accessCallBackHolder,
                                String mailId,
                                Callback<GetMailMessageContentListener> callback,
                                final RequestInitiator requestInitiator,
                                final SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * The listener receives the total and the unread count together. The separate unread flag is
     * an input filter, and both lists narrow which folders and labels are counted.
     */
    void loadMessagesCount(final AccessCallBackHolder accessCallBackHolder,
                           final List<String> folderIds,
                           final List<String> labels,
                           boolean unread,
                           Callback<MessagesCountLoadListener> messagesCountLoadListener);

    /**
     * Synchronous int count keyed by a string folder id. getFolderMessagesCount is the variant
     * that takes a long id and can throw access exceptions.
     */
    int getMessagesCount(String folderId);

    void resetState();

    /**
     * Parameter order differs from most methods here: the AccessCallBackHolder comes last, and the
     * listener is passed directly rather than wrapped in a Callback.
     */
    void loadCloudInfo(final MailboxContext context, CloudInfoListener listener, final AccessCallBackHolder accessCallBackHolder);

    /**
     * The returned Cancelable lets the caller abandon the request. The listener is nullable, so
     * the request can be fired without observing its outcome. Both FeeRequestListener callbacks
     * echo the fee that was passed in.
     */
    Cancelable requestFee(@NonNull String login, @NonNull String currency, @NonNull String method, long fee,
                          @Nullable final FeeRequestListener feeRequestListener);

    /**
     * Pair each registration with removeFolderNotExistsListener using the same instance.
     */
    void addFolderNotExistsListener(OnFolderNotExistsListener listener);

    boolean hasFolder(String folderName);

    /**
     * One of several status futures, each typed ObservableFuture<CommandStatus<?>>. The others are
     * the push, sync, refresh, load, update, command and recent-command status getters, plus
     * getStatusFor, which is keyed by login. getFolderStatus returns an untyped future instead.
     */
    ObservableFuture<CommandStatus<?>> getPendingCommandStatus();

    /**
     * The returned Cancelable stops the work. On success the listener receives the produced File
     * through onDebugDataMade.
     */
    Cancelable makeDebugData(final Callback<MakeDebugDataListener> listener);

    void setMailboxEnabled(final String login, final boolean enabled);

    /**
     * Returns a typed future of sections built from the given ad wrappers. loadAppwallAds takes
     * the same wrapper list but reports through a MyTargetAdsManager listener.
     */
    CommandFutureResult<List<MyTargetSection>> loadAppwallSections(final List<AppwallAdWrapper> appsTargetAd);

    MailManager getMailManager();

    void removeAttachCache(final String login);

    /**
     * The three access exceptions are thrown from the call itself. The callback is then a holder
     * for a listener whose only failure signal is onMessageComplete.
     */
    void loadMailMessage(final AccessCallBackHolder accessCallBackHolder,
                         final HeaderInfo message,
                         final RequestInitiator requestInitiator,
                         final Callback<OnGetMessageCompleteListener> callback,
                         final SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * Declares only the not-ready and auth exceptions. Unlike the message-loading calls, it has no
     * folder access check.
     */
    CommandFutureResult updateMetaThreadsState(List<MetaThreadEnableState> threadEnableStateList) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Removed through removeAccountsListener. The listener is told about changes to an existing
     * profile and about logouts. AccountsListChangeListener, added via addAccountsListListener, is
     * the one that reports added and removed profiles.
     */
    void addAccountsListener(AccountsChangeListener accountsListener);

    void refreshAccounts();

    CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext mailBoxContext, List<String> emails) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean isAccountPresent(String login);

    boolean isSessionActive(String login);

    CommandFutureResult applyFilterParameters(FilterParameters parameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Both arguments are marked non-null. The listener gets back a list of asset strings on
     * completion and has no error callback.
     */
    void loadAssets(@NonNull List<String> assetNames, @NonNull Callback<LoadAssetsListener> callback);

    /**
     * The password and code travel as plain strings. The result arrives as either a RequestError
     * or a success carrying the login, an int status code and an int action.
     */
    void requestAccountAction(AccessCallBackHolder accessCallBackHolder, String login, String password, String code, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Takes banner parameters as well as ids. loadAdsForIds uses the same callback type with ids
     * only.
     */
    void loadBanners(AdConfigProvider.OnAdLoadedCallback callback, AdConfigProvider.BannersParams bannersParams, List<Long> ids);

    List<MailboxProfile> getProfiles();

    void loadFilter(String login, String id, Callback<GetFilterListener> callback);

    void requestAccountDeletion(AccessCallBackHolder accessCallBackHolder, String accountName, String password, String logoutReason, Callback<AccountActionListener> actionListener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Pair each call with unregisterContentObserver, passing the same instance.
     */
    void registerContentObserver(ContentObserver observer);

    void refreshFolder(String folderId, OnCompleteStatusListener listener);

    boolean isSyncRunning();

    void unregisterContentObserver(ContentObserver observer);

    /**
     * Single-attachment download identified by login and numeric id. It returns an untyped future
     * rather than taking a listener, unlike downloadAttaches.
     */
    CommandFutureResult<?> downloadAttach(String login, long attachId, String fileName) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean isLoggedIn();

    void loadAppwallAds(List<AppwallAdWrapper> data, Callback<MyTargetAdsManager.LoadAdsListener> callback);

    CommandFutureResult<?> getSyncCommand();

    boolean isAccountLocked(String login);

    /**
     * The listener receives two separate lists: the labels known for the mailbox and the labels
     * already on this message.
     */
    void loadColoredLabels(String messageId, Callback<LoadColoredLabelsListener> callback);

    /**
     * The login is marked with the JetBrains NotNull and the lists with the AndroidX NonNull. Both
     * are nullability hints, not runtime checks. The add and delete lists are independent and
     * apply to every message id given.
     */
    CommandFutureResult<?> updateMessagesLabels(@NotNull String login, @NonNull List<Long> id, @NonNull List<String> add, @NonNull List<String> delete);

    FoldersRepository getFoldersRepository();

    /**
     * This is the only download call that also declares PermissionException, alongside the
     * not-ready and auth exceptions. Progress arrives through ProgressListener, typed with
     * AttachesDownloadCmd.ProgressHolder. The final outcome is one of three: onAttachesLoaded with
     * a map of string keys to per-attach results, onCancelled, or onError.
     */
    Cancelable downloadAttaches(Collection<AttachInformation> attaches, String login, String extras, Uri uri,
                                ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener,
                                final Callback<LoadAttachListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException;

    void registerObserver(ResourceObserver resourceObserver);

    boolean isRegistered(String login);

    /**
     * Four helper setters exist: this one, updateHelperOption and setHelperFlag, which both return
     * a boolean, and the deprecated setHelperState. Only this one takes a login.
     */
    void updateHelperState(String login, boolean selectedState, HelpersRepository.UpdateOperationListener listener);

    void loadAliases(Callback<LoadAliasesListener> callback);

    void loadAllFilters(Callback<LoadFiltersListener> callback);

    void setMessageFlag(long id, String flagName, boolean enabled);

    ObservableFuture<CommandStatus<?>> getPushStatus();

    /**
     * Used together with savePin, checkPin and clearPinState, which all work on pin state for this
     * manager.
     */
    AccountManagerPinStorage getPinStorage();

    void clearPinState();

    void removeTempFile(File tempFile);

    /**
     * The return is marked non-null even when accountName is null, so callers never need a null
     * check on the result.
     */
    @NonNull
    ParentalMode getParentalMode(@Nullable String accountName);

    void checkPhoneConfirmation(final AccessCallBackHolder accessCallBackHolder,
                                final String login,
                                final String phone,
                                final String code,
                                final Callback<CheckPhoneConfirmListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void loadThumbnails(int limit, ThumbnailSource source, Callback<LoadThumbnailsListener> callback);

    /**
     * Unlike the create*UseCase factories, this one takes only the access holder and no
     * UseCaseAccessor.
     */
    CalculateCounterUseCase getCounterUseCase(AccessCallBackHolder accessCallBackHolder);

    boolean isCountersEnabled(MailboxContext context);

    void loadAdsForIds(AdConfigProvider.OnAdLoadedCallback callback, List<Long> ids);

    /**
     * Here the login comes before the AccessCallBackHolder, the reverse of most methods in this
     * interface. It can also fail with a folder access exception. Both listener callbacks carry
     * the id list and the filter id, so a failure can be matched to its request.
     */
    void updateFilter(String login, AccessCallBackHolder accessCallBackHolder, FilterParameters filterParameters, String filterId, Callback<UpdateFilterListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    /**
     * Removed through removeContextChangedListener. switchMailboxContext is the call that changes
     * the context these listeners observe.
     */
    void addContextChangedListener(ContextChangedListener listener);

    boolean isCallerIdEnabled(String email);

    void setDefaultFolder(String login, String folderId);

    MailEntityRepositoryFactory getEntityRepositoryFactory();

    void confirmNewPhone(final AccessCallBackHolder accessCallBackHolder,
                         final String login,
                         final String newPhone,
                         final String confirmationCode,
                         final Callback<ConfirmNewPhoneListener> listener)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The callback comes before the requestInitiator here, while loadMailMessage takes them in the
     * opposite order. GetMailMessageListener separates availability (onMessageAvailable) from
     * delivered content (onContentReceived), and reports failure through onError.
     */
    void requestMailMessage(final AccessCallBackHolder accessCallBackHolder,
                            final HeaderInfo message,
                            final Callback<GetMailMessageListener> callback,
                            final RequestInitiator requestInitiator,
                            final SelectMailContent.ContentType... types) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    void loadSendMessageParams(long messageId, Callback<GetSendMessagePersistParamListener> callback);

    /**
     * The Callback is nullable, so a refresh can be started without waiting for completion.
     */
    void refreshAll(@Nullable Callback<OnCompleteListener> listener);

    void saveWebViewImage(String subject, String humanFrom, Uri buildData, final String fileName, Callback<SaveWebViewImageListener> handler);

    void setCurrentProfile(MailboxProfile profile);

    ObservableFuture<List<SendMessagePersistParamsImpl>> getSendMessageParams();

    boolean isProfileActive(MailboxProfile profile);

    /**
     * Synchronous check that reports failure only by throwing AuthAccessException, with no return
     * value.
     */
    void checkAuth() throws AuthAccess.AuthAccessException;

    /**
     * Writes attachment data from a Uri into the File. saveAttachToFile has the same listener and
     * file target but no Uri source.
     */
    void copyAttachToFile(Uri uri, File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> callback);

    /**
     * The listener gets back the saved names together with the target folder id. It may also see
     * onCancelled or onError.
     */
    void saveAttachesToCloud(AccessCallBackHolder accessCallBackHolder,
                             Callback<SaveAttachToCloudListener> callback, Collection<Attach> attaches, String folderId)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    UndoController getUndoController();

    ObservableFuture<CommandStatus<?>> processPaymentPush(UpdatePaymentMetaPushMessage pushMessage);

    CommandFutureResult getPaymentInfo() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Folder ids are strings while the message id is a long. The target folder may be null, but
     * the listener is required.
     */
    void moveMailMessage(@NonNull String fromFolderId,
                         long messageId,
                         @Nullable String toFolderId,
                         @NonNull OnCompleteStatusListener listener);

    /**
     * The type argument of each returned LoadItemsUseCase matches its key. Here it is String, for
     * a label id. createFolderItemsUseCase uses a Long folder id and createSearchUseCase uses a
     * MailboxSearch.
     */
    LoadItemsUseCase<String> createItemsUseCase(UseCaseAccessor useCaseAccessor, String labelId, boolean isLabel);

    void registerProfileObserver(MailboxProfileResourceObserver resourceObserver);

    /**
     * Filter ids are varargs, so an empty call reaches the implementation as a zero-length array.
     */
    void deleteFilters(AccessCallBackHolder accessCallBackHolder, Callback<DeleteFilterListener> callback, String login, String... idFilters)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    ObservableFuture<?> scheduleSync(Set<PushFolderSyncWorker.SyncEntry> syncEntries);

    /**
     * Takes a raw Command, so no result type is checked at compile time. Outcome is reported
     * through ShareAppListener, and the returned Cancelable can stop it.
     */
    Cancelable executeShareCommand(final AccessCallBackHolder accessCallBackHolder,
                                   Command command,
                                   final Callback<ShareAppListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    String getCurrentLogin();

    void saveRecentSearch(RecentMailboxSearch mailRecentSearch);

    /**
     * Takes the same account, authority and extras triple as Android's ContentResolver sync
     * methods. setAccountSync has an identical signature.
     */
    void requestAccountSync(Account account, String authority, Bundle extras);

    NetworkManager getNetworkManager();

    /**
     * Every string argument is marked non-null and the listener is nullable. Both
     * GooglePayListener callbacks echo the fee, so one listener can tell concurrent payments
     * apart.
     */
    Cancelable requestGooglePayment(@NonNull String accountName,
                                    @NonNull String packageName,
                                    @NonNull String sku,
                                    @NonNull String orderId,
                                    @NonNull String purchaseToken,
                                    @NonNull String purchaseTime,
                                    @NonNull String developerPayload,
                                    @NonNull String signature,
                                    long fee,
                                    @Nullable GooglePayListener listener);

    /**
     * Returns synchronously. No access exceptions are declared, even though it takes an
     * AccessCallBackHolder.
     */
    MailThread getMailThread(AccessCallBackHolder accessCallBackHolder, String threadId);

    boolean isAccountsLoaded();

    /**
     * The callback receives MailAttacheEntry items, which is the same type calcImageAttachSizes
     * accepts.
     */
    void adaptAttachments(ContentResolver resolver, List<String> paths, AdaptAttachmentsCallback callback);

    /**
     * The argument is marked not-null, but the return value carries no nullability annotation. The
     * same holds for getProfileByLogin.
     */
    MailboxProfile getProfileByEmail(@NotNull String email);

    ObservableFuture<CommandStatus<?>> getRecentCommandStatus();

    /**
     * Several cache and data removal calls exist: this one, clearCacheFor, removeAttachCache,
     * clearAccountData and clearAccountMessages. Only this one declares access exceptions and
     * reports completion.
     */
    void clearAccountCache(final AccessCallBackHolder accessCallBackHolder, String login, Callback<OnCompleteListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void setNotificationsEnabled(String login, boolean enable, Callback<OnCompleteListener> callback);

    void saveAttachToFile(File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> callback);

    /**
     * Both listener callbacks echo the login and the requested boolean type, so failure handling
     * does not need to keep them.
     */
    void changeAuthType(String login, boolean type, AccountAuthTypeChangeListener listener);

    List<MailboxProfile> getActiveProfiles();

    MetaThreadManager getMetaThreadManager();

    /**
     * Nullable, so callers must handle the case where no date has been set through
     * setLastSyncDate.
     */
    @Nullable
    Date getLastSyncDate();

    void addSuccessObserver(SuccessObserver<Object> observer);

    void requestMailHeader(final AccessCallBackHolder accessCallBackHolder, final String mailId, final Callback<GetMailMessageHeaderListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void savePin(PinCode pinCode, SavePinListener listener);

    CommandFutureResult<?> markMessagesRead(List<MailMessage> messages, boolean isRead);

    /**
     * Three logout calls share LogoutLastAccountListener, whose onLogout flag tells whether the
     * profile was the last account. logoutLastAccount and logoutAccounts also take a
     * LogoutAccountAsyncListener, and logoutAccounts takes an OnCompleteListener as well.
     */
    void logoutAccount(@NotNull MailboxProfile profile, LogoutLastAccountListener logoutListener);

    void logoutLastAccount(LogoutLastAccountListener logoutListener, LogoutAccountAsyncListener asyncListener);

    /**
     * Detached with removeUserDataListener using the same instance.
     */
    void loadUserData(UserDataListener listener);

    void checkPin(PinCode pinCode, CheckPinListener listener);

    /**
     * The flag order is selectCounters, forceSync, selectLabels. createSearchUseCase takes
     * selectLabels before forceSync, so booleans copied between the two calls can land in the
     * wrong position.
     */
    LoadItemsUseCase<Long> createFolderItemsUseCase(UseCaseAccessor useCaseAccessor,
                                                    Long folderId,
                                                    boolean selectCounters,
                                                    boolean forceSync,
                                                    boolean selectLabels);

    void removeFolderNotExistsListener(OnFolderNotExistsListener listener);

    /**
     * SavePongUrlListener declares only onSuccess.
     */
    void savePongUrl(String url, SavePongUrlListener listener);

    /**
     * Synchronous int count for a long folder id that can throw access exceptions.
     * getMessagesCount is the unchecked, string-keyed variant.
     */
    int getFolderMessagesCount(AccessCallBackHolder accessCallBackHolder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void agreeReceiveNewsletters(final AccessCallBackHolder accessCallBackHolder,
                                 final String agreement,
                                 final boolean checked,
                                 final Callback<AgreeReceiveNewslettersListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    ObservableFuture<CommandStatus<?>> processOrderPush(OrderPush orderPush);

    void setSearchEnabled(String login, boolean enable);

    ObservableFuture<CommandStatus<?>> getSyncStatus();

    /**
     * Works on a MailboxProfile and can throw AuthAccessException. removeAccount takes a login
     * string and declares no exceptions.
     */
    void removeAccountProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException;

    /**
     * Returned as a Set, so each account name appears at most once.
     */
    Set<String> getAccountNames();

    void clearAccountData(String login);

    /**
     * One of three readiness queries, along with isInitialized and isAccountsLoaded. Each returns
     * a plain boolean snapshot.
     */
    boolean isDatabaseReady();

    LoadItemsUseCase<MailboxSearch> createSearchUseCase(UseCaseAccessor useCaseAccessor,
                                                        MailboxSearch mailboxSearch,
                                                        boolean selectLabels,
                                                        boolean forceSync);

    MailboxProfile getProfileByLogin(@NotNull String login);

    CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params);

    ObservableFuture<CommandStatus<?>> getCommandStatus();

    /**
     * The limit caps the request size. The listener gets either the list or onError.
     * updateAttachMoney writes a single item back for a login.
     */
    void selectAttachMoney(int limit, Callback<SelectAttachMoneyListener> callback);

    /**
     * Access is checked for every id given. This is the only method declaring
     * AccessibilityException, and an empty id list reaches the implementation as a zero-length
     * array.
     */
    void checkAttachAccess(AccessCallBackHolder accessCallBackHolder, long... ids) throws AccessibilityException;

    /**
     * Three separate profile queries exist: isProfileLogged, isProfileActive and isLoggedIn. The
     * last one takes no profile.
     */
    boolean isProfileLogged(MailboxProfile profile);

    /**
     * Nullable, so callers must handle the absence of a token.
     */
    @Nullable
    String getPushToken();

    ObservableFuture<CommandStatus<?>> checkPackages(List<Configuration.PackageCheckerItem> packages);

    /**
     * Throws PermissionException for the requested permissions. Calling it with no arguments
     * passes an empty array.
     */
    void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException;

    boolean updateHelperOption(String option, boolean enabled, HelpersRepository.UpdateOperationListener listener);

    void unregisterProfileObserver(MailboxProfileResourceObserver resourceObserver);

    /**
     * Typed as Application rather than Context, so callers get the application instance directly.
     */
    Application getApplicationContext();

    void updateThumbnails(ThumbnailsRange range, final Callback<UpdateThumbnailsListener> onCompleted);

    /**
     * The returned Cancelable stops the calculation. The result arrives as
     * CalcImageAttachSizes.AttachScalesData or as onError.
     */
    Cancelable calcImageAttachSizes(List<MailAttacheEntry> attaches, Callback<ImageAttachSizesListener> callback);

    ObservableFuture<CommandStatus<?>> getRefreshStatus();

    /**
     * Both executeIntent and executeIntentCommand take an Intent and return the same status future
     * type. executeBundleCommand is the Bundle-based counterpart.
     */
    ObservableFuture<CommandStatus<?>> executeIntent(Intent intent);

    ObservableFuture<CommandStatus<?>> getStatusFor(String login);

    /**
     * Marked with Kotlin's Deprecated annotation with an empty message, so it offers no
     * replacement hint.
     */
    @kotlin.Deprecated(message = "")
    void setMetaThreadsOption(boolean enabled, String login, MetaThreadsOptionChangeListener changeListener);

    /**
     * SmartReplyListener receives the ReplyContainer back with each result. That lets a single
     * listener serve several containers, both here and from sendSmartReply.
     */
    void loadSmartReply(ReplyContainer replyContainer, String login, SmartReplyListener listener);

    LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor useCaseAccessor,
                                                          long threadId, String login);

    <P> boolean isFeatureEnabled(String login, MailFeature<P> feature, P... params);

    /**
     * Returns a future of aliases. loadAliases delivers the aliases through a Callback, and the
     * list is marked non-null there.
     */
    CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> selectAliases();

    boolean isInitialized();

    ContactDataManager getContactDataManager();

    /**
     * The force flag is the only extra input. Changes are announced to ContextChangedListener
     * instances.
     */
    void switchMailboxContext(MailboxContext context, boolean force);

    void addAccountsListListener(AccountsListChangeListener listener);

    void removeAccount(String login);

    ObservableFuture<CommandStatus<?>> getLoadStatus();

    /**
     * Counterpart of updatePaymentsMeta.
     */
    void clearPaymentsMeta();

    CommandFutureResult<String> loadMessageText(long messageId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Takes a long counter, while getMessagesCount returns an int for the same kind of folder id.
     */
    void setFolderCount(String folderId, long counter);

    /**
     * LoadAddressesListener has two callbacks that both carry the address list: onAddressesUpdated
     * and onCompleted.
     */
    void loadAddresses(String query, Callback<LoadAddressesListener> callback);

    void clearSession();

    /**
     * Takes an allow flag, while setPushFilterEnabled takes an enabled flag for the same
     * PushFilter type.
     */
    void setPushFilter(PushFilter pushFilter, boolean isAllowed);

    void setTransactionCategory(final MailItemTransactionCategory transactions,
                                final String login,
                                final boolean enabled);

    /**
     * resendMessage takes the same params plus a message id. Both report through
     * SendMessageListener, whose success hands back the params that were sent.
     */
    void sendMessage(final SendMessagePersistParamsImpl messageParams,
                     Callback<SendMessageListener> callback);

    void sendSmartReply(ReplyContainer replyContainer, SmartReplyListener listener);

    List<Filter> getFilters(String login);

    DeleteAccountRepository getDeleteAccountRepository();

    void refreshAttachLinks(final AccessCallBackHolder accessCallBackHolder, final MailMessageContent mailMessageContent, final Callback<RefreshAttachLinksListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void removeContextChangedListener(ContextChangedListener listener);

    /**
     * SelectMailContentListener declares no error callback. Failures that this signature exposes
     * can surface only as the three declared exceptions.
     */
    void loadSelectMailContent(AccessCallBackHolder accessCallBackHolder, String messageId, long folderId, Callback<SelectMailContentListener> callback) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    MailBoxFolderManager getMailBoxFolderManager();

    void setPushFilterEnabled(PushFilter filter, boolean isEnabled);

    /**
     * Reports through OnCommandCompleted rather than a Callback. Progress is typed with
     * ChangeAvatarCommand.ProgressData, and the returned Cancelable stops the upload.
     */
    Cancelable changeAvatar(MailboxContext context,
                            String filePath,
                            ProgressListener<ChangeAvatarCommand.ProgressData> progressListener,
                            OnCommandCompleted onCompleted);

    /**
     * paymentMethod and total are nullable, and total is a boxed Long so it can be absent. The
     * URL, status and type are required, and unread is a plain int.
     */
    void updatePaymentsMeta(@NonNull String widgetUrl, @Nullable String paymentMethod, @Nullable Long total,
                            @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int unread);

    void setupAccounts();

    void appendScriptsToMailBody(@NonNull MailPalette palette, @NonNull String body, @NonNull Callback<AppendScriptsToMailBodyListener> callback);

    /**
     * Takes three listeners: the per-account logout listener, an async completion listener and one
     * OnCompleteListener for the whole list.
     */
    void logoutAccounts(@NotNull List<MailboxContext> contexts, LogoutLastAccountListener logoutListener,
                        LogoutAccountAsyncListener asyncListener, OnCompleteListener logoutAllListener);

    void resendMessage(long id, SendMessagePersistParamsImpl messageParams,
                       Callback<SendMessageListener> callback);

    void setAccountSync(Account account, String authority, Bundle extras);

    /**
     * Identifies the target by id rather than login. It completes through a plain
     * OnCompleteListener with no error callback.
     */
    void changePhone(final AccessCallBackHolder accessCallBackHolder,
                     final String id,
                     final String newPhone,
                     final String confirmationCode,
                     final Callback<OnCompleteListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void removeAccountsListener(AccountsChangeListener listener);

    /**
     * Three folder accessors exist: getFoldersManager, getMailBoxFolderManager and
     * getFoldersRepository. Each returns a different type.
     */
    FoldersManager getFoldersManager();

    void changeAccountLogin(AccessCallBackHolder accessCallBackHolder,
                            String login,
                            String newLogin,
                            Callback<AccountActionListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void clearAccountMessages(String login);

    void clearCacheFor(String login);

    ObservableFuture<CommandStatus<?>> executeBundleCommand(final Bundle args);

    /**
     * Marked deprecated through Kotlin's annotation with no message. updateHelperState and
     * setHelperFlag take the same kind of listener.
     */
    @kotlin.Deprecated(message = "")
    void setHelperState(String name, boolean enabled, final HelpersRepository.UpdateOperationListener listener);

    void setAccountSyncEnabled(String login, boolean checked);

    void setProfileEnabled(MailboxProfile profile, boolean checked);

    ThreadManager getThreadManager();

    /**
     * Every argument is required, and there is no callback, so the caller gets no completion
     * signal.
     */
    void saveBitmap(@NonNull Bitmap bitmap, @NonNull Uri uri, @NonNull String name);

    void setLastSyncDate(Date lastSync);

    PersonalDataProcessingManager getPersonalDataManager();

    void setAnalyticsEnabled(boolean isEnabled);

    void updateAttachMoney(AttachMoney attach, String login);

    void performAccountAction(AccessCallBackHolder accessCallBackHolder, String login, Callback<AccountActionListener> callback)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Returns a boolean immediately and also takes a listener, so a synchronous and an
     * asynchronous result can both reach the caller.
     */
    boolean setHelperFlag(final String name, final boolean enabled, final HelpersRepository.UpdateOperationListener operationListener);

    ObservableFuture<CommandStatus<?>> getUpdateStatus();

    String getAccountId(String login);

    CommandFutureResult<?> requestAccountUpdate(@NotNull String login);

    AdsManager getAdsManager();

    MailMessage getMessage(String accountName, String messageId);

    void refreshFirstPage();

    void runCommandAsync(final String login, final OnCommandCompleted onCompleted);

    /**
     * The login is marked non-null. isAccountPresent and isRegistered take a login too and also
     * return a boolean.
     */
    boolean hasAccount(@NonNull final String login);

    void refreshMailbox(final MailboxContext context, Callback<OnCompleteListener> listener);

    /**
     * Returns an untyped future keyed by folder id, unlike the status getters typed with
     * CommandStatus.
     */
    ObservableFuture<?> getFolderStatus(String folderId);

    /**
     * TerminateSessionListener can receive an intermediate status string as well as a final
     * onSuccess or onError.
     */
    void terminateSession(String login, Callback<TerminateSessionListener> callback);

    void loadThreadRepresentations(String login, String threadId, Callback<LoadThreadRepresentationsListener> callback);

    void setState(List<String> states, List<String> labels, boolean categoriesEnabled);

    ObservableFuture<CommandStatus<?>> executeIntentCommand(Intent intent);

    <T> void lockSyncUntil(LockSyncUntil<T> lock);

    CommandFutureResult<VkCountersInfo> getVkCounters();

    void createFilter(String login, AccessCallBackHolder accessCallBackHolder, FilterParameters filterParameters, Callback<CreateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    void removeUserDataListener(UserDataListener dataListener);

    void setCallerIdentification(@NonNull CallerIdentification callerIdentification);

    boolean isPushEnabled(String login);

    /**
     * Takes an AccessCallBackHolder but declares no exceptions. Names arrive as a String array.
     */
    void loadSenderNames(AccessCallBackHolder accessCallBackHolder, List<String> uids, List<String> folderIds, Callback<SenderNamesLoadListener> callback);

    /**
     * Both the argument and the result are nullable, so null input is allowed and callers must
     * check the output.
     */
    @Nullable
    String resolveLogin(@Nullable String login);

    /**
     * Result type of adaptAttachments. Its entries are in the form calcImageAttachSizes accepts.
     */
    interface AdaptAttachmentsCallback {
        void onAdapted(List<MailAttacheEntry> attaches);
    }

    interface LogoutAccountAsyncListener {
        void onLogoutCompleted();
    }

    interface RequestArbiterStateListener {

        /**
         * Callers must invoke this on the UI thread. onArbiterState has no such thread annotation.
         */
        @UiThread
        void onArbiterReady();

        void onArbiterState(ExecutorSelector selectedExecutor);
    }

    /**
     * Declares no methods, so any class can implement it without a body.
     */
    interface GetVkCountersInfoListener {
    }

    interface LoadAliasesListener {
        void onCompleted(@NonNull List<Alias> aliases);
    }

    interface CloudInfoListener {
        void onCloudInfoLoaded(UserMailCloudInfo info);

        void onError();
    }

    interface LoadThreadRepresentationsListener {
        void onRepresentationsLoaded(List<MailThreadRepresentation> representations);

        void onError();
    }

    interface SavePongUrlListener {
        void onSuccess();
    }

    /**
     * The retry flag lets the error handler tell whether a new attempt may be worth making.
     */
    interface HeaderEventListener {
        void onHeaderLoaded(long messageId);

        void onHeaderError(HeaderEventError error, boolean retry);
    }

    interface MoveAttachListener {
        void onAttachMoved(File file);

        void onError();
    }

    interface TaxiAddressesListener {
        void onTaxiAddresses(@NonNull Result result);
    }

    interface GooglePayListener {
        void onPaymentCompleted(long fee);

        void onPaymentFailed(long fee);
    }

    interface FeeRequestListener {
        void onFeeFailed(long fee);

        void onFeeLoaded(@NonNull String currency, @NonNull String amount, long fee);
    }

    interface SmartReplyListener {
        void onSmartReplyReceived(ReplyContainer replyContainer, @NonNull SmartReplyInfo smartReplyInfo);
    }

    interface SaveWebViewImageListener {
        void onImageSaved(Uri uri);

        void onError();
    }

    /**
     * Exactly three terminal outcomes are declared: results keyed by string, cancellation, or a
     * bare error.
     */
    interface LoadAttachListener {
        void onAttachesLoaded(Map<String, AttachRequest.Result> results);

        void onCancelled();

        void onError();
    }

    interface SendMessageListener {
        void onMessageSent(SendMessagePersistParamsImpl messageParams);

        void onError();
    }

    interface DeleteAccountListener {
    }

    /**
     * Success carries two ints, a status code and an action. Failure carries a RequestError.
     */
    interface AccountActionListener {
        void onActionError(RequestError requestError);

        void onActionSuccess(String login, int statusCode, int action);
    }

    /**
     * A failed load is reported only as onMessageComplete, whose flag tells whether a retry may
     * succeed. Loaded content arrives through onContentLoaded.
     */
    interface OnGetMessageCompleteListener {
        void onMessageComplete(boolean isRetryPossible);

        void onContentLoaded(MailMessageContent mailMessageContent);
    }

    interface ShareAppListener {
        void onError();

        void onSuccess();
    }

    interface GetSendMessagePersistParamListener {
        void onParamsLoaded(@NotNull SendMessagePersistParamsImpl params);

        void onError();
    }

    interface ConfirmNewPhoneListener {
        void onConfirmError(RequestError requestError);

        void onSuccess(String login);
    }

    interface CheckPhoneConfirmListener {
        void onCheckError(RequestError requestError);

        void onSuccess(String login);
    }

    interface UpdateFilterListener {
        void onFilterUpdated(List<String> ids, String filterId);

        void onFilterUpdateFailed(List<String> ids, String filterId);
    }

    /**
     * Declares four outcomes. Two of them carry message strings for failure and error, and one
     * reports a warning alongside or instead of success.
     */
    interface CreateFilterListener {
        void onFilterCreated(List<String> ids);

        void onFilterCreateFailed(String errorMessage);

        void onFilterWarning(String warningMessage);

        void onError(String errorMessage);
    }

    interface ChangeAvatarListener {
    }

    interface ChangeNameListener {
        void onError(String error);

        void onSuccess();
    }

    interface AgreeReceiveNewslettersListener {
        void onError();

        void onSuccess();
    }

    interface SetPersonalDataProcessingListener {
    }

    /**
     * ChangeFolderListener declares the same three callbacks with the same parameter types.
     */
    interface TerminateSessionListener {
        void onStatusReceived(String status);

        void onError(String error);

        void onSuccess();
    }

    interface DeleteFilterListener {
        void onError(String error);

        void onSuccess();
    }

    interface ChangeFolderListener {
        void onStatusReceived(String status);

        void onError(String error);

        void onSuccess();
    }

    interface SaveAttachToCloudListener {
        void onAttachesSaved(List<String> names, String folderId);

        void onCancelled();

        void onError();
    }

    interface RefreshAttachLinksListener {
        void onAttachLinksRefreshed(List<AttachLink> links);

        void onError();
    }

    interface GetSearchSuggestionsListener {
    }

    interface GetMailMessageListener {
        void onMessageAvailable();

        void onContentReceived(MailMessageContent mailMessageContent);

        void onError();
    }

    interface GetMailMessageContentListener {
        void onContentReceived(MailMessageContent mailMessageContent);

        void onError();
    }

    interface GetMailMessageHeaderListener {
        void onError();

        void onSuccess(MailMessage message);
    }

    interface OnCompleteStatusListener {
        void onError();

        void onSuccess();
    }

    interface OnCompleteListener {
        void onCompleted();
    }

    /**
     * Call is the action a Callback runs. It is given the listener, which is marked non-null.
     */
    interface Call<T> {
        void call(@NonNull T t);
    }

    /**
     * A Callback is handed a Call and chooses whether and when to apply it to the listener it
     * holds. This lets the holder control delivery: for example, handle can skip invoking c.call
     * when its listener is gone.
     */
    interface Callback<T> {
        void handle(Call<T> c);
    }

    interface LoadColoredLabelsListener {
        void onLabelsLoaded(List<ColoredLabels> mailboxLabels, List<ColoredLabels> messageLabels);
    }

    /**
     * Total and unread counts arrive together. Failure carries no detail.
     */
    interface MessagesCountLoadListener {
        void onCountLoaded(int count, int unreadCount);

        void onCountError();
    }

    interface SenderNamesLoadListener {
        void onSenderNamesError();

        void onSenderNamesLoaded(String[] names);
    }

    interface OnFolderNotExistsListener {
        void onFolderNotExists();
    }

    /**
     * Both events carry a non-null profile.
     */
    interface AccountsListChangeListener {
        void onAccountAdded(@NonNull MailboxProfile profile);

        void onAccountRemoved(@NonNull MailboxProfile profile);
    }

    interface UserDataListener {
        void onUserDataLoaded(@NonNull MailboxProfile profile, @NonNull GetUserDataResult result);
    }

    interface AccountsChangeListener {
        void onAccountChanged(@NonNull MailboxProfile profile);

        void onAccountLoggedOut(@NonNull MailboxProfile profile);
    }

    interface MetaThreadsOptionChangeListener {
        void onOptionChanged(boolean enabled);

        void onError();
    }

    interface ContextChangedListener {
        void onContextChanged(MailboxContext context);
    }

    interface AccountAuthTypeChangeListener {
        void onAuthTypeChanged(String login, boolean type);

        void onAuthTypeChangeFailed(String login, boolean type);
    }

    interface LoadAddressesListener {
        void onAddressesUpdated(List<AddressViewModel> addresses);

        void onCompleted(List<AddressViewModel> addresses);
    }

    /**
     * Typed so that the future handed to lockSyncUntil shares its result type T with the lock.
     */
    interface LockSyncUntil<T> {
        ObservableFuture<T> getFuture();
    }

    /**
     * The lastAccount flag tells whether the logged-out profile was the last one.
     */
    interface LogoutLastAccountListener {
        void onLogout(MailboxProfile profile, boolean lastAccount);
    }

    interface LoadAssetsListener {
        void onCompleted(List<String> assets);
    }

    interface AppendScriptsToMailBodyListener {
        void onScriptsAppended(String body);
    }

    interface SelectAttachMoneyListener {
        void onAttachMoneySelected(List<AttachMoney> attachMoneyList);

        void onError();
    }

    interface MakeDebugDataListener {
        void onDebugDataMade(File debugFile);

        void onError();
    }

    interface GetFilterListener {
        void onFilterLoaded(Filter filter);

        void onError();
    }

    interface GetFiltersListener {
        void onFiltersLoaded(List<Filter> filters);

        void onError();
    }

    interface GetSystemPropertiesListener {
        void onSuccess(String properties);
    }

    /**
     * Reports the updated entries as Integer values, a list of boxed ints.
     */
    interface UpdateThumbnailsListener {
        void onThumbnailsUpdated(List<Integer> thumbnailsUpdated);
    }

    interface LoadThumbnailsListener {
        void onThumbnailsLoaded(ArrayList<ThumbnailViewModel> thumbnailViewModels);
    }

    /**
     * Declares only a success path. See loadSelectMailContent.
     */
    interface SelectMailContentListener {
        void onContentSelected(MailMessageContent content);
    }

    interface TokenFromAimSidStatus {
    }

    /**
     * Success delivers a FilterAccessor rather than a list.
     */
    interface LoadFiltersListener {
        void onError();

        void onSuccess(FilterAccessor filters);
    }

    /**
     * Result of calcImageAttachSizes. Failure carries no detail.
     */
    interface ImageAttachSizesListener {
        void onSizesCalculated(CalcImageAttachSizes.AttachScalesData data);

        void onError();
    }
}
