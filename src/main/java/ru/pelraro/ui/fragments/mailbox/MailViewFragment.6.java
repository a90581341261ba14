package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collection;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;

/**
 * Fragment that shows one mail message. The many interfaces it implements let presenters, plate
 * delegates, the web view and loaders call back into it. Screen changes go through applyState.
 */
@SuppressLint("ValidFragment")
@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback,
        MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener, Replyable,
        MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener,
        MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    /**
     * Saved-instance keys. The saved dark-theme value is only read back when the custom-theme flag
     * was saved as true.
     */
    private static final String EXTRA_CUSTOM_THEME_IN_MAIL = "extra_custom_theme_in_mail";
    private static final String EXTRA_DARK_THEME_IN_MAIL = "extra_dark_theme_in_mail";

    private MailWebView webView;
    private View toAddrBlockDivider;
    private View contentView;
    private DialogPromoManager dialogPromoManager;

    private boolean darkThemeEnabled;
    private boolean customThemeInMail;
    private boolean ampLoaded;
    private String accountName;

    private View accessDeniedBlock;
    private View footerContainerView;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailMessageContainer messageContainer;
    private ViewGroup contentContainer;
    private LetterView firstLetterView;
    private LetterView letterView;
    private LetterView ccAddrBlock;
    private TextView dateTextView;
    private LinearLayout bodyContainer;
    private View ccAddrBlockDivider;
    private HeaderInfo headerInfo;

    @Nullable
    private MailMessageContent messageContent;

    private MailViewImagePresenter imagePresenter;
    private CommonDataManager commonDataManager;
    private AttachGallery attachGallery;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private boolean imagesLoaded;

    private CheckableImageView flaggedIcon;
    private AttachInformation attachInformation = null;
    /**
     * Every later change goes through applyState, which records the state before applying it.
     */
    private State state = State.INITIALIZATION_STARTED;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
    private final Runnable contentReadyRunnable = new RefreshRunnable(this);

    @Nullable
    private Collection<Attach> attachments;
    @Nullable
    private DeepFastReply deepFastReply;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private PushPromoViewDelegate pushPromoDelegate;

    /**
     * One of the conditions in canShowFastReply. While it stays false, fast reply is never
     * offered.
     */
    private boolean addContactPending = false;

    private MailFooterConfiguration<FooterSections> footerConfiguration;

    @Inject
    Lazy<AppMetricsTracker> appMetricsTrackerLazy;

    /**
     * Kept in step with analyticsEventListener by setAnalyticsEventListener, so both hold the same
     * listener.
     */
    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    private MailViewViewModel viewModel;

    private static final class FragmentsFactory {
        // Messages from the sent folder get their own fragment type
        private static MailViewFragment createByFolder(@Nullable HeaderInfo info) {
            return info != null && info.getFolderId() == 500000L ? new MailViewSentFragment() : new MailViewFragment();
        }

        private static MailViewFragment create(@NotNull HeaderInfo info) {
            return createFragmentWithArguments(info, false);
        }

        /**
         * The fragment class is picked from the header's folder before the arguments are attached.
         * Both the header and the primary flag travel in the arguments bundle.
         */
        private static MailViewFragment createFragmentWithArguments(@NotNull HeaderInfo info, boolean isPrimary) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_mail_header_info", info);
            bundle.putBoolean("extra_is_primary_fragment", isPrimary);
            MailViewFragment fragment = createByFolder(info);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Link entries are added first, so on an image inside a link the link actions come before the
     * image actions. Menu order follows the order of addItem calls.
     */
    private void addImageMenuItems(WebViewMenu.Creator creator, String title, String path, int type) {
        addLinkMenuItems(creator, path, type);
        creator.setTitle(title);
        creator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, path, type);
        creator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, path, type);
        creator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, path, type);
    }

    @Nullable
    private Collection<Attach> getAttaches() {
        return this.attachments;
    }

    private boolean isSmartReplyStage() {
        return isSmartReplyShown() && messageContent != null && messageContent.isSmartReplyStage();
    }

    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo, boolean isPrimaryFragment) {
        return FragmentsFactory.createFragmentWithArguments(headerInfo, isPrimaryFragment);
    }

    private void sendTranslateSectionStatus(String status) {
        MailAppDependencies.analytics(getAppContext()).onMailTranslateSectionStatus(status, getAccount(), getMailMessageIdOrEmpty());
    }

    private void setStarChecked(boolean isStarChecked) {
        this.flaggedIcon.setChecked(isStarChecked);
        this.flaggedIcon.setEnabled(true);
    }

    /**
     * Unlike addImageMenuItems, only "open link" is offered here. There is no copy or share entry
     * for the link.
     */
    private void addLinkImageMenuItems(WebViewMenu.Creator creator, String title, String path, int type) {
        creator.setTitle(title);
        creator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, path, type);
        creator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, path, type);
        creator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, path, type);
    }

    private View getChangeCategoryView() {
        // The tag makes this lookup-or-create, so repeated calls reuse one notice view. It is
        // inserted at index 0 so it sits above plates, which addPlateView appends at the end.
        View declateView = bodyContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        if (declateView == null) {
            declateView = LayoutInflater.from(getActivity()).inflate(com.my.mail.R.layout.change_category_notice, bodyContainer, false);
            declateView.setTag("CHANGE_CATEGORY_DLG");
            bodyContainer.addView(declateView, 0);
        }
        return declateView;
    }

    private void hideAccessDeniedBlock() {
        if (accessDeniedBlock == null) {
            MailAppDependencies.analytics(getAppContext()).viewIsNull("mAccessDeniedBlock");
        }
        accessDeniedBlock.setVisibility(View.GONE);
        rebuildOptionsMenu();
    }

    private void sendContactNotificationClose() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private void reportReadDuration(long durationMillis) {
        // evaluate must run before abort(). Nothing is reported when the evaluator rejects the
        // duration.
        MessageReadDurationEvaluator durationEvaluator = new MessageReadDurationEvaluator();
        String duration = durationEvaluator.evaluate(durationMillis);
        if (!durationEvaluator.abort()) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(duration);
        }
    }

    /**
     * On a fresh start the system theme is used and customThemeInMail stays false. On restore the
     * saved per-mail theme wins only if the user had set a custom one. Otherwise the current
     * system theme is used, so a system theme change during recreation is picked up.
     */
    private void initDarkTheme(Bundle savedInstanceState) {
        boolean isDarkTheme = DarkThemeUtils.isDarkThemeEnabled(requireContext());
        if (savedInstanceState == null) {
            darkThemeEnabled = isDarkTheme;
        } else {
            customThemeInMail = savedInstanceState.getBoolean(EXTRA_CUSTOM_THEME_IN_MAIL, false);
            darkThemeEnabled = customThemeInMail ? savedInstanceState.getBoolean(EXTRA_DARK_THEME_IN_MAIL, isDarkTheme) : isDarkTheme;
        }
    }

    private void addLinkMenuItems(WebViewMenu.Creator creator, String path, int type) {
        creator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, path, type);
        creator.addItem(com.my.mail.R.id.action_link_copy, com.my.mail.R.string.action_link_copy, path, type);
        creator.addItem(com.my.mail.R.id.action_link_share, com.my.mail.R.string.action_link_share, path, type);
    }

    private void sendContactNotificationView() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    /**
     * Reports only when a push-open timer was started for this message id. The timer is stopped
     * even if no tracker is available, so a later call does not report the same open again.
     */
    private void trackLoadMailFromPush() {
        MailMessageContent messageContent = getMailMessageContent();
        if (messageContent == null) {
            return;
        }
        String messageId = messageContent.getId();
        String timeTrackerTag = PerformanceEvents.getLoadMailFromPush(messageId);
        if (!TimeTracker.isStarted(timeTrackerTag)) {
            return;
        }
        AppMetricsTracker tracker = appMetricsTrackerLazy.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackMailLoaded("load_mail_from_push", messageContent, tracker, commonDataManager, getActivity());
        }
        TimeTracker.stop(timeTrackerTag);
    }

    private void addEmailMenuItems(WebViewMenu.Creator creator, String path, int type) {
        creator.addItem(com.my.mail.R.id.action_email_copy, com.my.mail.R.string.action_email_copy, path, type);
        creator.addItem(com.my.mail.R.id.action_email_send, com.my.mail.R.string.action_email_send, path, type);
        creator.addItem(com.my.mail.R.id.action_email_find, com.my.mail.R.string.action_email_find, path, type);
    }

    private void setupWebView() {
        // Base configuration comes first. The settings below then override mixed-content mode and
        // user agent on top of it.
        configureWebView(webView);
        webView.getSettings().setMixedContentMode(getReadStateFlag());
        PreferenceHostProvider preferenceHostProvider = new PreferenceHostProvider(getActivity().getApplicationContext(),
                "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme, com.my.mail.R.string.new_mail_api_default_host);
        webView.getSettings().setUserAgentString(preferenceHostProvider.getUserAgent());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LOG.d("Console message: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Needed so a long press on the web view produces a context menu at all. Its items are
        // handled in onContextMenuItemClick.
        registerForContextMenu(webView);
    }

    /**
     * Skipped when no listener is set or nothing has scrolled. The result is clamped at 0.
     * Example: scrollY 1200, content 800, attachments 200, footer 100, container 1000 gives
     * 1200+800+200+100-1000 = 1300. If the sum is below the container height, the value is 0.
     */
    private void trackScroll(int scrollY) {
        if (analyticsEventListener == null || scrollY <= 0) {
            LOG.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
            return;
        }

        int attachmentsHeight = attachGallery.getMeasuredHeight();
        int maxScrollValue = Math.max(0, scrollY + contentContainer.getHeight() + attachmentsHeight + footerConfiguration.getFooterView().getHeight() -
                messageContainer.getHeight());
        // The current position comes from the container's own scroll, not from the scrollY
        // argument.
        sendScrollEvents(messageContainer.getScrollContainerY(), maxScrollValue);
    }

    private HeaderInfo buildHeaderInfo(@NotNull MailMessageContent messageContent) {
        return HeaderInfoBuilder.build(messageContent, headerInfo);
    }

    private Configuration getAppConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    private void sendScrollEvents(int currentScroll, int maxScroll) {
        // Each event decides on its own whether it fires, so both are checked on every scroll.
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(currentScroll, maxScroll, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(currentScroll, maxScroll, this);
    }

    @Override
    public void showPromoDialogIfNeeded() {
        // Only the fragment currently on screen may show a promo dialog. Neighbours that are
        // created but not visible are skipped.
        if (isCurrentFragment()) {
            dialogPromoManager.showPromo(this);
        }
    }

    protected void initCcAddrBlock() {
        ccAddrBlock = contentContainer.findViewById(com.my.mail.R.id.cc_addr_block);
    }

    public void onReadDurabilityCheck() {
        if (readDurabilityDelegate.isStarted()) {
            trackMessageAction(readDurabilityDelegate.getDuration());
        }
    }

    @Override
    public void onContentRendered() {
        // Posted rather than run directly, so the render callback may arrive from any thread.
        mainHandler.post(new ContentRenderedRunnable(this));
    }

    @Override
    public void onEmbeddedUrl(@NonNull String url) {
        applyMailPalette(url);
    }

    public DeepFastReply getDeepFastReply() {
        return deepFastReply;
    }

    protected void initFromAddrBlock() {
        firstLetterView = contentContainer.findViewById(com.my.mail.R.id.from_addr_block);
    }

    public void stopReadDurability() {
        readDurabilityDelegate.stop();
    }

    @Override
    public void renderLetterView(@NotNull LetterViewType type) {
        // Does nothing if this type's block was not found in the layout. Old children are cleared
        // first so a re-render does not stack views. If no content view is produced, the block is
        // hidden.
        LetterView letterView = type.getView(this);
        if (letterView == null) {
            return;
        }
        letterView.clear();
        View letterViewValue = createLetterView(type);
        if (letterViewValue != null) {
            letterView.addView(letterViewValue, createLayoutParams());
        } else {
            letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDownloadProgress(@NonNull String id, int progress) {
        ProgressDialogFragment progressDialog = getSaveAllDialog();

        // Updates only while the save-all dialog is showing. The file id is cut with an ellipsis
        // at the end to fit the message width, on its own line below the label.
        if (progressDialog != null && progressDialog.isShowing()) {
            TextView messageView = progressDialog.getMessageView();
            CharSequence ellipsizedName = TextUtils.ellipsize(id,
                    messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            progressDialog.setMessage(String.format("%s%n%s", getResources().getString(com.my.mail.R.string.downloading_attachment), ellipsizedName));
            progressDialog.setProgress(progress);
        }
    }

    protected void applyState(State state) {
        LOG.d("Apply state " + state + " this = " + this);
        // Stored before apply so the state's own logic sees itself as current.
        this.state = state;
        state.apply(this);
    }

    @Override
    public void addPlateView(@NotNull View view) {
        bodyContainer.addView(view);
    }

    @Override
    public void copyEmailToClipboard(String email) {
        new CopyToClipboardListener(com.my.mail.R.string.clipboard_label_email, email, com.my.mail.R.string.copied_to_clipboard_toast_email)
                .copy(getActivity());
    }

    protected View getContentView() {
        return contentView;
    }

    protected void initAddressBlocks() {
        initToAddrBlock();
        initCcAddrBlock();
        if (messageContent != null) {
            setAddrBlockText(LetterViewType.TO, messageContent.getTo());
            setAddrBlockText(LetterViewType.CC, messageContent.getCC());
            findCcAddrBlockDivider();
            if (ccAddrBlockDivider == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mCcAddrBlockDivider");
            }
            // TextUtils.isEmpty treats null as empty, so a missing CC or To hides its divider.
            ccAddrBlockDivider.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
            initToAddrDivider();
            if (toAddrBlockDivider == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mToAddrBlockDivider");
            }
            toAddrBlockDivider.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent) {
        this.messageContent = messageContent;
        // AMP counts as loaded only when AMP is enabled in config and the message has a non-empty
        // AMP body. This is set before the state change so that state can read it.
        ampLoaded = getAppConfiguration().getAmpConfig().isEnabled() && this.messageContent != null && !TextUtils.isEmpty(this.messageContent.getAmpBody());
        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        rebuildOptionsMenu();
        // The options menu is rebuilt before the state change, so menu items reflect the new
        // content.
        applyStateChange(State.LOADED_CONTENT_OK);
    }

    @Override
    public boolean hasLoadError() {
        return isReadyToShow();
    }

    @Override
    @Nullable
    public String getPaymentsMetaText() {
        MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            return meta.getCategory();
        }
        return null;
    }

    @Override
    public void onAmpLoadingText(String str) {
    }

    public boolean canShowFastReply() {
        return isCompactLayout() && addContactPending && resolveMetaContact() != null && isContactAppAvailable();
    }

    public long[] getHeaderFolderIds() {
        // Empty when there is no header, otherwise exactly one folder id.
        return headerInfo == null ? new long[0] : new long[]{this.headerInfo.getFolderId()};
    }

    protected void setAddrBlockText(LetterViewType type, @Nullable String addrBlockText) {
        viewModel.setLetterViewText(type, addrBlockText);
    }

    @Override
    public void showErrorReport(int textId, @NotNull String... args) {
        // The args must cover every placeholder in the resource string, or String.format throws.
        String message = String.format(getResources().getString(textId), args);
        AppReporter.getInstance(requireContext()).buildMessage()
                .setText(message)
                .show();
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        // A null activity passes through as null. A host that does not implement ToolbarActivity
        // makes this cast throw.
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    protected void initToAddrDivider() {
        toAddrBlockDivider = contentContainer.findViewById(com.my.mail.R.id.to_addr_block_top_divider);
    }

    /**
     * Returns true only for handled ids. Email actions strip the address out of the link path
     * using the item's type. Image and link actions use the raw extra.
     */
    public boolean onContextMenuItemClick(WebViewMenu.Item item) {
        switch (item.getId()) {
            case com.my.mail.R.id.action_email_copy: {
                copyEmailToClipboard(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            }
            case com.my.mail.R.id.action_email_find: {
                searchFrom(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            }
            case com.my.mail.R.id.action_email_send: {
                sendEmailTo(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            }
            case com.my.mail.R.id.action_image_open: {
                downloadAttachment(item.getExtra());
                return true;
            }
            case com.my.mail.R.id.action_image_save: {
                Context context = getContext();
                // Returns false when detached, because there is no context to resolve the
                // Downloads location. The image is saved under the fixed name "attach.png".
                if (context == null) {
                    return false;
                }
                Uri fileUri = DestinationToDownloads.getDownloadsUri(context);
                MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
                viewModel.saveImage(getCurrentHeaderInfo().getAccountName(), item.getExtra(), fileUri, "attach.png", mailboxAccessChecker);
                return true;
            }
            case com.my.mail.R.id.action_image_save_as: {
                saveAttachmentAsImage(item.getExtra());
                return true;
            }
            case com.my.mail.R.id.action_image_share: {
                saveAttachmentFile(item.getExtra());
                return true;
            }
            case com.my.mail.R.id.action_link_copy: {
                copyUrlToClipboard(item.getExtra());
                return true;
            }
            case com.my.mail.R.id.action_link_open: {
                // Uses the web view's current hit-test type, not the type stored on the menu item.
                openLinkOrImage(item.getExtra(), getHitTestType());
                return true;
            }
            case com.my.mail.R.id.action_link_share: {
                shareText(item.getExtra());
                return true;
            }
            default: {
                return false;
            }
        }
    }

    protected void setFromAddr(HeaderInfo headerInfo) {
        setAddrBlockText(LetterViewType.FROM, headerInfo.getFrom());
    }

    @Override
    @NonNull
    public PushPromoViewDelegate getPushPromoDelegate() {
        return pushPromoDelegate;
    }

    protected void initToAddrBlock() {
        letterView = contentContainer.findViewById(com.my.mail.R.id.to_addr_block);
    }

    /**
     * Null is allowed. Scroll tracking then stops reporting.
     */
    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        analyticsProvider.setListener(analyticsEventListener);
    }

    @Override
    public boolean isSmartReplyEnabled() {
        // The message itself must be marked for smart reply. After that, either the feature flag
        // or an active smart reply is enough.
        return messageContent != null &&
                messageContent.isSmartReply() && (commonDataManager.isFeatureEnabled(MailFeature.SMART_REPLY, getAppContext()) || isSmartReplyActive());
    }

    @Override
    public void onSmartReplyStateChanged(boolean status) {
        setLoadErrorState(status);
    }

    @Override
    public void setLoadErrorState(boolean isLoadErrorState) {
        imagesLoaded = isLoadErrorState;
        applyStateChange(State.LOAD_ERROR);
    }

    @Override
    @NonNull
    public TransitionDetachableFactory createDetachableFactory() {
        return new TransitionDetachableFactory.MailViewFactory<>(getContext());
    }

    protected LetterView getFromAddrBlock() {
        return firstLetterView;
    }

    @Override
    @NonNull
    public MailCalendarInviteDelegate getCalendarInviteDelegate() {
        return calendarInviteDelegate;
    }

    @Override
    @NonNull
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
        return categoryFeedbackDelegate;
    }

    @Override
    public void onAttachLongClick(int position) {
        AttachInformation info = (AttachInformation) attachGallery.getItem(position);
        // Ignored when detached or when the position has no usable attachment info. Analytics fire
        // only after the preview has been requested.
        if (!isAdded() || info == null || info.isEmpty()) {
            return;
        }
        viewModel.showAttachPreview(info);
        MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageIdOrEmpty(), getAccount());
    }

    protected int getHeaderLayoutId() {
        return com.my.mail.R.layout.mailview_header_from_to;
    }

    public boolean isAmpContent() {
        return ampLoaded;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<String> loader, String result) {
        // The loader is destroyed as soon as its result arrives, so the next request with this id
        // starts a new load instead of redelivering this result.
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.getInstance(getContext()).buildMessage()
                .setText(result)
                .setImportant()
                .show();
    }
}
