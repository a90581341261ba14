package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;

/**
 * Fragment that shows one mail message: header, body in a web view, attachments, plates and
 * footer. It also serves as the callback target for all of the interfaces listed below.
 */
@LogConfig(
        logTag = "MailViewFragment",
        logLevel = Level.D
)
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
        AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback,
        MailFooterState.FooterBroker,
        ContentImagesView,
        MessageRenderStatusListener,
        Replyable,
        MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener,
        MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView,
        DialogPromoManager.MailView,
        MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider,
        FileSaver,
        FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener,
        MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private State state = State.INITIALIZATION_STARTED;

    private MailMessageContainer messageContainer;
    private MailWebView webView;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule showRule;
    private boolean imagesAllowed;

    @Nullable
    private MailMessageContent messageContent;
    private String accountName;
    private HeaderInfo headerInfo;
    private LetterReminderDelegate reminderDelegate;
    private MetaContact metaContact;

    private MailViewListener mailViewListener;
    // Handler on the main looper, so work posted through it runs on the UI thread whatever thread
    // posts it.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ViewGroup attachContainer;
    private LinearLayout bodyContainer;
    private View pinnedContentView;
    private ConstraintLayout constraintLayout;
    private CheckableImageView checkableIcon;
    private CheckableImageView flaggedIcon;
    private AttachGallery attachGallery;
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();

    private boolean contentReady = false;
    private final MailContentDivider contentDivider = new MailContentDivider();

    private ColoredLabelsSections coloredLabelsSections = null;

    private Collection<Attach> attachments;
    private int attachCount;
    private boolean attachmentsLoaded = false;
    private AbstractPlateDelegate plateDelegate;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private AbstractPlateDelegate quaternaryPlateDelegate;
    private MailCalendarMLEventDelegate calendarMlEventDelegate;

    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private ToolbarPromoManager toolbarPromoManager;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private MailViewViewModel viewModel;
    private ProgressDialog progressDialog;
    @Nullable
    private Mutation mutation;
    @Nullable
    private HeaderInfoState headerInfoState;

    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    // Official flag of the first address from the last address update; starts false. The options
    // menu is rebuilt only when this flag flips.
    private boolean previousFirstAddressFlag;

    @Override
    public boolean isPromoDialogAbsent() {
        if (isAdded()) {
            // Pending child transactions run first, so a promo fragment that was committed but not
            // yet attached is still found by its tag.
            FragmentManager manager = getChildFragmentManager();
            manager.executePendingTransactions();
            Fragment fragment = manager.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
            Fragment dialogFragment = manager.findFragmentByTag("dialog_promote_feature");
            return fragment == null && dialogFragment == null;
        }
        // A fragment that is not added reports the promo as present, so callers treat it as not
        // free to show one.
        return false;
    }

    @Override
    public void onTitleUpdated(@Nullable String title) {
    }

    /**
     * Clears the statusbar notification for the message
     */
    public void clearMailNotification() {
        // Nothing is cleared when there is no header info or no message id.
        String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (messageId != null) {
            ClearNotificationParams params = new ClearNotificationParams.Builder(headerInfo.getAccountName())
                    .setMessageIds(Collections.singletonList(headerInfo.getMailMessageId()))
                    .build();
            NotificationHandler.from(requireActivity()).clearNotification(params);
        }
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    @Override
    public void onSaveAsUriSelected(@NotNull Uri uri) {
        saveAsConfiguration.save(uri);
    }

    @Override
    public void reportError(int errorCode) {
        AbstractErrorReporter.from(requireContext()).builder()
                .withMessage(errorCode)
                .asError()
                .show();
    }

    @Override
    public void setDividerEnabled(boolean enabled) {
        contentDivider.setDividerVisible(enabled);
        if (coloredLabelsSections != null) {
            coloredLabelsSections.setDividerVisible(enabled);
        }
    }

    protected void clearNotificationForMessage() {
        final String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();

        if (messageId != null) {
            // The notification is cleared only when the listener confirms this message is the
            // current one.
            if (mailViewListener != null && mailViewListener.isCurrentMessage(messageId)) {
                clearMailNotification();
            }
        }
    }

    protected int getHiddenBlockLayoutId() {
        return R.layout.hidden_block_from_to;
    }

    public void markAsRead() {
        // Requires headerInfo to be set. Only new messages are marked. The star is unchecked
        // before the mark request so the UI does not wait for it, matching how updateHeaderInfo
        // ties the star to isNew.
        if (headerInfo.isNew()) {
            setStarChecked(false);
            viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    @Override
    public void reportAppError(int errorCode) {
        AppReporter.from(requireContext())
                .builder()
                .withMessage(errorCode)
                .show();
    }

    @Override
    @NonNull
    public MailCalendarMLEventDelegate getCalendarEventDelegate() {
        return calendarMlEventDelegate;
    }

    @Override
    @Nullable
    public String getEventMlMeta() {
        return headerInfo != null ? headerInfo.getEventMLMeta() : null;
    }

    @Override
    public void onAddressesChanged(@NonNull final List<AddressViewModel> addresses) {
        // Assumes a non-empty list; an empty one throws here. The menu is rebuilt only when the
        // first address's official flag changes; otherwise the stored resolution is reused.
        boolean isOfficialMailbox = addresses.get(0).isOfficial();
        if (previousFirstAddressFlag != isOfficialMailbox) {
            previousFirstAddressFlag = isOfficialMailbox;
            toolbarPromoManager.updateResolution(rebuildOptionsMenu());
        } else {
            toolbarPromoManager.updateResolution(resolution);
        }
    }

    /**
     * Configures the given {@link WebView}
     *
     * @param webView the {@link WebView} to configure
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        // A tiny initial scale together with the wide viewport and overview mode makes the message
        // open zoomed out to the page width.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom stays on, but no on-screen zoom buttons are drawn.
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    ImageLoaderModeManagerImpl.LoadingPolicyFactory getLoadingPolicyFactory() {
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(
                PreferenceManager.getDefaultSharedPreferences(getAppContext())
        );
    }

    public void refreshAttachGallery() {
        attachGallery.refresh();
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState headerInfoState) {
        this.headerInfoState = headerInfoState;
    }

    @Override
    @Nullable
    public FragmentManager getFragmentManagerIfAdded() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    @Override
    public boolean isCategoryPlateVisible() {
        Configuration.CategoryChangeBehavior categoryChange =
                ConfigurationRepository.from(getAppContext()).getConfiguration().getCategoryChangeBehavior();
        if (canChangeCategory()) {
            // Branches on the ordinal, so the declaration order of the category type enum matters.
            // Ordinals 0 and 1 read the primary view types, 2 reads the secondary ones, and any
            // other type hides the plate.
            switch (getCategoryViewModel().getType().ordinal()) {
                case 0:
                    return categoryChange.getPrimaryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                case 1:
                    return categoryChange.getPrimaryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                case 2:
                    return categoryChange.getSecondaryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onRefreshRequested() {
        addContact();
    }

    public boolean isMessageLoaded() {
        // Content that is present still does not count as loaded if initialization ended in an
        // error.
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    @Override
    @Nullable
    public String getMailTimeString() {
        // Header time in milliseconds becomes whole seconds as a string, e.g. 12345678 gives
        // "12345".
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

    protected int getMessageContainerLayoutId() {
        return R.layout.mailview_message_container;
    }

    public void updateContentHeight() {
        // The first height update renders the body once. Later updates only track the scroll
        // against the new height.
        if (!attachmentsLoaded) {
            attachmentsLoaded = true;
            renderMailBody();
        }
        if (messageContainer != null) {
            trackScroll(messageContainer.getContentHeight());
        }
    }

    @Override
    @Nullable
    public String getEmptyArrayString() {
        return "[]";
    }

    @Override
    @Nullable
    public MailMessageContent getMailMessageContent() {
        return messageContent;
    }

    Pair<Boolean, String> getLoadingPolicyState() {
        // The first value is whether images are allowed; the second is the loading policy as text,
        // used for analytics.
        return new Pair<>(imagesAllowed, getLoadingPolicyFactory().toString());
    }

    public void openAttachment(AttachInformation attachInfo, int pos) {
        boolean isPrefetched = AttachmentHelper.isAttachPrefetched(getContext(), headerInfo.getAccountName(),
                headerInfo.getMailMessageId(), accountName, attachInfo);
        boolean isStorageReady = isStorageReadyToReceive(headerInfo.getAccountName(), attachInfo, getAppContext());
        LOG.d("openAttach() isAttachPrefetched = " + isPrefetched
                + ", isStorageReadyToReceiveFile = " + isStorageReady);
        // Opening needs either an already prefetched file or storage that can receive the file.
        // Without both, a storage dialog is shown instead.
        if (!isPrefetched && !isStorageReady) {
            LOG.w("Can not open attach");
            showSdCardNotReadyDialog();
            return;
        }
        LOG.d("Can open attach");
        openAttachmentGallery(attachInfo, pos);
    }

    @Override
    @NonNull
    public HeaderInfoState getHeaderInfoState() {
        // When no state has been set, a fresh state for this message key with the flag false is
        // returned.
        return headerInfoState == null ? new HeaderInfoState(getMessageKey(), false) : headerInfoState;
    }

    @Override
    public void showAttachContainer(@NotNull View view) {
        if (addPlateView(view, attachContainer)) {
            attachContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFooterRetry() {
        markSpam();
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogFragment fragment = getSaveAllDialog();
        if (fragment != null && fragment.isDialogShowing()) {
            // Allowing state loss keeps the dismissal from throwing when it runs after the state
            // has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onContentHeightReady(int height) {
        if (messageContainer != null) {
            // The render trace stops only while the container exists. The read-duration delegate
            // is notified either way.
            PerformanceMonitor.from(getAppContext()).getRenderTrace().stop();
            messageContainer.setContentHeight(height);
        }
        readDurabilityDelegate.onContentRendered();
    }

    @Nullable
    protected View createLetterView(@NonNull LetterViewType viewType) {
        return null;
    }

    @Override
    public void scheduleRefresh() {
        // showWebView always runs later on the main thread, even when this is called from the UI
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showWebView();
            }
        });
    }

    @Override
    public void prepareImageLoading() {
        if (pinnedContentView != null) {
            // The progress bar is pinned below the line before the pinned content becomes visible.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.line, ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
            pinnedContentView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            // Images stay unloaded and network images blocked until the user asks to show them.
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        LoadingPolicyEvaluator evaluator = new LoadingPolicyEvaluator(getLoadingPolicyState());
        final String loadingPolicyEvent = evaluator.evaluate(null);
        // The evaluator aborts when images are already allowed. In that case the "show images
        // button visible" event is not sent.
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(loadingPolicyEvent);
        }
    }

    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        FooterSections(AddFooterComponentDelegate mDelegate) {
            this.mDelegate = mDelegate;
        }

        @Override
        @NonNull
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    // Turns the loading policy pair into an analytics value. abort() is meaningful only after
    // evaluate(); the message argument is ignored. E.g. (true, "p") returns "p" and then aborts;
    // (false, "p") returns "p" and does not abort.
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {

        private final Pair<Boolean, String> policyPair;
        private boolean aborted;

        public LoadingPolicyEvaluator(Pair<Boolean, String> policyPair) {
            this.policyPair = policyPair;
        }

        @Override
        public String evaluate(String message) {
            if (policyPair.first) {
                aborted = true;
            }
            return policyPair.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The press is logged with the current policy before images are shown.
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getLoadingPolicyFactory().toString());
            imagePresenter.showImages();
        }
    };

    // Reloads the money attachments of the shown message when their content changes
    private final ResourceObserver moneyAttachmentsObserver =
            new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
                @Override
                public void onChanged() {
                    // Changes that arrive while no message content is held are ignored.
                    if (messageContent != null) {
                        viewModel.onMoneyAttachmentsChanged(messageContent.getGeneratedId());
                    }
                }
            };

    private final SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    @Override
    @NotNull
    public AbstractPlateDelegate getPrimaryPlateDelegate() {
        return primaryPlateDelegate;
    }

    @Override
    public void showSaveAllAttachesDialog(@NotNull int title, @NotNull Cancelable cancelable, int screenOrientation) {
        final ProgressCancelableDialog dialog =
                SaveAttachesDialog.newInstance(getString(title), screenOrientation);
        dialog.setCancelableTask(cancelable);
        // The dialog reports back to this fragment with the PROGRESS request code. It is added to
        // the activity's fragment manager, not the child one, and the commit tolerates state loss.
        dialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    @Nullable
    protected View getLetterView(@NonNull LetterViewType viewType) {
        // Only the FROM type maps to a view; every other type yields null.
        return viewType.equals(LetterViewType.FROM) ? getContentView() : null;
    }

    @NonNull
    public String getMailMessageIdOrEmpty() {
        // An empty string stands in when there is no header info.
        return headerInfo == null ? "" : headerInfo.getMailMessageId();
    }

    @Override
    public void onPaymentPlatesState(@Nullable final Bundle savedInstanceState) {
        paymentPlatesDelegate.restoreState(savedInstanceState);
    }

    @Override
    public void shareFile(@NonNull File file, String email) {
        openAttachmentExternally(MailFileProvider.getUri(getAppContext(), file), email);
    }

    public ViewGroup getBodyContainer() {
        return bodyContainer;
    }

    @Override
    public void onSmartReplyInfoLoaded(
            @NotNull final String messageId,
            @NotNull final SmartReplyInfo smartReplies,
            @NotNull final String sender
    ) {
        final List<SmartReply> replies = smartReplies.getReplies();

        // An empty reply list leaves the footer untouched. The pending-content flag comes from the
        // first reply's default flag.
        if (replies.size() > 0) {
            contentReady = replies.get(0).isDefault();
            smartReplyActionDelegate = new SmartReplyActionDelegate<>(this, getHeaderInfo());
            final View smartReplyView = createSmartReplyView(extractSmartReplies(replies));
            footerConfiguration.addComponent(smartReplyView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();

            // The FAB area height must be set before buildFooter so the new footer reserves that
            // space.
            footerConfiguration.setFabAreaHeight(getFabAreaHeight());

            messageContainer.setFooter(footerConfiguration.buildFooter());
            smartReplyActionDelegate.setSender(sender);
            // The sender is set before visibility is updated, so the delegate shows replies for
            // the right sender.
            smartReplyActionDelegate.updateVisibility(isSmartReplyStage(), isPendingContentReady());
        }
    }

    @Override
    public void updateHeaderInfo(@NonNull HeaderInfo info) {
        try {
            // headerInfo is assigned first so every step below reads the new info.
            headerInfo = info;
            LOG.i(String.format("Updating header info %s", info.getMailMessageId()));
            updateFooter();
            state.applyMutation(this);
            // The icons exist only after the views have been created; before that, the button
            // states are not touched.
            if (flaggedIcon != null && checkableIcon != null) {
                setButtonsEnabled(headerInfo.isComparableWithMailMessage());
                updateImportantButton();
                setStarChecked(headerInfo.isNew());
                boolean bFlagged = headerInfo.isFlagged();
                updateCheckedState(bFlagged);
            }
            if (isChangeCategoryDialogVisible()) {
                updateCategoryView();
            }
            // A reminder time of -1 means no reminder, and the delegate is left as it was.
            if (isFeatureAvailable() && info.getReminderTime() != -1L) {
                reminderDelegate.setReminderTime(info.getReminderTime());
            }
            // All plate delegates and the promo manager must already exist. A failure here is
            // caught below, and the remaining steps are skipped.
            primaryPlateDelegate.onHeaderInfoUpdated();
            secondaryPlateDelegate.onHeaderInfoUpdated();
            tertiaryPlateDelegate.onHeaderInfoUpdated();
            quaternaryPlateDelegate.onHeaderInfoUpdated();
            plateDelegate.onHeaderInfoUpdated();
            toolbarPromoManager.onHeaderInfoUpdated(rebuildOptionsMenu());
        } catch (Exception exception) {
            // Any exception from the update is logged and tracked with the lifecycle log, not
            // rethrown, so the fragment stays alive with partially applied state.
            LOG.e("Error while updating header info", exception);
            MailViewFragmentErrorTracker.track(exception, getAppContext(), lifecycleLogger.getLog());
        }
    }
}
