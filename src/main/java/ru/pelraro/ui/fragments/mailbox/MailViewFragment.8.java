package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D,  logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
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
        SnackbarHost{

    private final static Log LOG = Log.getLog(MailViewFragment.class);

    private ConstraintLayout constraintLayout;
    private ViewGroup contentContainer;
    private View contentView2;
    private View contentView3;
    private View contentView4;
    private View placeholderView;
    private View accessDeniedBlock;
    private View emptyView;
    private View showImagesLayout;
    private View showImagesButton;
    private LinearLayout bodyContainer;
    private MailMessageContainer messageContainer;
    private MailWebView webView;
    private final MailContentDivider contentDivider = new MailContentDivider();
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private ViewGroup attachContainer;
    private HeaderInfo headerInfo;
    private TextView dateTextView;
    private TextView subjectView;
    private CheckableImageView checkableIcon;
    private CheckableImageView flaggedIcon;
    private ToggleButton toggleButton;
    private String accountName;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;

    private AttachGallery attachGallery;
    private LinearLayout bottomLayout;
    private RelativeLayout bottomRelativeLayout;
    private LetterReminderDelegate reminderDelegate;
    private TranslateSection translateSection;

    private ToolbarManager toolbarManager;

    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    private AbstractPlateDelegate secondaryPlateDelegate;

    private AbstractPlateDelegate additionalPlateDelegate;

    @Nullable
    private MailMessageContent messageContent;

    private ProgressDialog progressDialog;

    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    private MailViewViewModel viewModel;

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private State state = State.INITIALIZATION_STARTED;

    private State pendingState = null;

    private LetterView letterView;

    private final ScrollRegistry scrollRegistry = new ScrollRegistry();

    private ColoredLabelsSections coloredLabelsSections = null;

    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

    private final View.OnClickListener firstClickListener = new RetryClickListener(this);

    private final View.OnClickListener passwordClickListener = new EnterPasswordClickListener(this);

    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getMessageType().toString());
            imagePresenter.showImages();
        }
    };

    private final SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    // Turns message scroll positions into analytics events once a listener is set.
    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollX, int scrollY) {
            if (analyticsEventListener != null) {
                // The real offset is the container's own scroll plus the offset reported for this
                // event. For example, 300 in the container plus 1200 gives 1500, which is measured
                // against the container's maximum scroll.
                int realScrollY = messageContainer.getScrollContainerY() + scrollY;
                int realFullScrollY = container.getMaxScrollContainerY();

                sendScrollEvents(realScrollY, realFullScrollY);
            }
            // The listener always returns LISTENING, so it is never unregistered and sees every
            // scroll, even while analyticsEventListener is null.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private final class ReadUnreadAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks that arrive after the fragment has detached are ignored.
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }

    private final class ToggleFlagUnflagListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicks that arrive after the fragment has detached are ignored.
            if (getActivity() != null) {
                toggleImportantFlag();
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LOG.d(System.currentTimeMillis() + " onCreateView start");
        View contentView = inflater.inflate(getMessageContainerLayoutId(), container, false);
        // The tag holds the message id's int hash code widened to a Long, so two different ids can
        // share a tag value.
        contentView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));

        contentContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        bodyContainer = (LinearLayout) contentContainer.findViewById(R.id.notice_container);
        attachContainer = (ViewGroup) contentContainer.findViewById(R.id.payment_plate_container);
        contentView4 = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = (MailMessageContainer) contentView.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);

        showImagesLayout = contentContainer.findViewById(R.id.show_images_layout);
        if (showImagesLayout == null) {
            MailAppDependencies.analytics(getAppContext()).viewIsNull("mShowImagesLayout");
        }
        showImagesLayout.setVisibility(View.GONE);
        showImagesButton = contentContainer.findViewById(R.id.show_images_text);
        showImagesButton.setOnClickListener(showImagesClickListener);

        constraintLayout = contentContainer.findViewById(R.id.content_under_expandable_header);

        // The host activity must be castable to ToolbarManagerResolver. requireActivity throws if
        // the fragment is not attached.
        toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();

        updateNavigationIcon();

        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // WebView exposes objects added with addJavascriptInterface only after the next page load,
        // so both bridges are registered here, before any message body is rendered. The second
        // argument is the global name the page script uses to reach each bridge.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);

        // The activity is added as a second action-mode listener only when it implements the
        // interface; otherwise only this fragment listens.
        MailWebView.ActionModeListener actionModeListener = getActivity() instanceof MailWebView.ActionModeListener ? (MailWebView.ActionModeListener) getActivity() : null;
        if (actionModeListener != null) {
            webView.addActionModeListener(actionModeListener);
        }

        // The web view starts invisible, and nothing in this method makes it visible again.
        webView.setVisibility(View.INVISIBLE);

        setupWebView();

        // The header container goes into the message container only after the web view is
        // configured.
        messageContainer.setHeader(contentContainer);

        updateContainerPadding(false);

        contentView2 = contentContainer.findViewById(R.id.progress_bar);
        contentView3 = contentContainer.findViewById(R.id.retry_block);
        placeholderView = contentContainer.findViewById(R.id.retry);
        placeholderView.setOnClickListener(firstClickListener);
        accessDeniedBlock = contentContainer.findViewById(R.id.access_denied_block);
        contentContainer.findViewById(R.id.enter_password).setOnClickListener(passwordClickListener);
        emptyView = contentContainer.findViewById(R.id.unable_to_load_message);

        subjectView = (TextView) contentContainer.findViewById(R.id.mailbox_mailmessage_content_theme);
        dateTextView = (TextView) contentContainer.findViewById(R.id.mailbox_mailmessage_content_date);

        checkableIcon = (CheckableImageView) contentContainer.findViewById(R.id.mailbox_mailmessage_content_flagged);
        checkableIcon.setImageDrawable(createFlagDrawable(requireContext()));
        checkableIcon.setOnClickListener(new ToggleFlagUnflagListener());
        accessibilityDelegate.setupFlagButton(checkableIcon);

        flaggedIcon = (CheckableImageView) contentContainer.findViewById(R.id.mailbox_mailmessage_content_readed);
        flaggedIcon.setImageDrawable(createUnreadDrawable(requireContext()));
        flaggedIcon.setOnClickListener(new ReadUnreadAction());
        accessibilityDelegate.setupReadButton(flaggedIcon);

        toggleButton = (ToggleButton) contentView4.findViewById(R.id.toggle_btn);
        accessibilityDelegate.setupToggleButton(toggleButton);
        toggleButton.setEnabled(false);
        updateToggleMinWidth();

        bottomLayout = (LinearLayout) contentContainer.findViewById(R.id.from_to_layout);

        final ViewGroup headerContainer = bottomLayout;
        int stub = getHeaderLayoutId();
        // The header is inflated straight into bottomLayout (attachToRoot is true), which the
        // from-address lookup on the next lines depends on.
        inflater.inflate(stub, headerContainer, true);

        bottomRelativeLayout = (RelativeLayout)bottomLayout.findViewById(R.id.from_addr_block_container);

        // The address blocks are prepared before bindHeader, which fills them from headerInfo.
        ensureHiddenBlock();

        initFromAddrBlock();
        initToAddrBlock();
        initCcAddrBlock();

        bindHeader(headerInfo);

        // The gallery's clickable view is registered with the container so its taps are not
        // handled as body clicks.
        attachGallery.attachTo(contentContainer, ViewModelObtainerKt.getViewModelObtainer(MailViewFragment.this));
        messageContainer.addViewToProceedClicks(attachGallery.getClickableView());


        if (isLoaderActive()) {
            startContentLoader();
        }
        LOG.d(System.currentTimeMillis() + " onCreateView finish");
        // The state moves to INITIALIZATION_FINISHED only from INITIALIZATION_STARTED. A state
        // reached earlier, such as an error from onInitFailed, is kept when the view is created
        // again.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }
        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);

        // The analytics scroll listener is attached at the MESSAGE_SHOWED position of the
        // registry.
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        contentDivider.attach(contentView);
        // This field starts out null, so it must be assigned before this method runs or attach
        // throws.
        coloredLabelsSections.attach(contentContainer);
        translateSection.attach(contentView);
        return contentView;
    }

    @Override
    public void onSquashToggled(boolean squashed) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(squashed);
    }

    @Override
    public void onContentRendered(int contentHeight) {
        trackOpenMailFromPush();
        trackLoadMailFromPush();
        // The timers and scroll tracking run only when the container exists. The view event below
        // is sent either way.
        if (messageContainer != null) {
            trackScroll(messageContainer.getContentHeight());
            scrollRegistry.invalidate(messageContainer);
            // The open, load and render timers all stop at the same moment, when the content has
            // been rendered.
            PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getAppContext());
            performanceMonitor.getMessageOpenTimer().stop();
            performanceMonitor.getMessageLoadTimer().stop();
            performanceMonitor.getMessageRenderTimer().stop();
            // The fines link view is reported only when the signature was replaced.
            if (hasReplacedSignature()) {
                reportFinesUrlView();
            }
        }

        // This view event is sent on every render, whether or not the container exists.
        MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());

    }

    public void redirectMail() {
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.logEmailAction("Redirect", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle extraData) {
        paymentPlatesDelegate.onPaymentMethodSelected(method, extraData);
    }

    @Override
    public void searchFrom(String from) {
        // setFlags replaces every flag on the intent, leaving only the no-animation flag.
        Intent intent = new Intent(getActivity(), SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(from))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void shareFiles(@NonNull List<? extends File> files) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets files of mixed types go in one share. Each file is exposed
        // through the app's file provider URI, not its raw path.
        shareIntent.setType("*/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            Uri uri = MailFileProvider.getUri(getAppContext(), file);
            uris.add((uri));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The chooser is started even for an empty list and uses an empty title.
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    @NotNull
    @Override
    public String getMessageKey() {
        return getMailMessageIdOrEmpty();
    }

    @Override
    public void showSnackbar(@NonNull String text, boolean longDuration) {
        // The durations are in milliseconds: 2750 for long and 1500 for short.
        displaySnackbar(new SnackbarParams().setText(text).setDuration(longDuration ?
                2750 : 1500));
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getPlateDelegate() {
        return secondaryPlateDelegate;
    }

    @Override
    public void onSubmitClick() {
        LOG.d("onSubmitClick");
        submitForm();
    }

    public ViewGroup getHeaderView() {
        return contentContainer;
    }

    @Override
    public void onMessageLoaded(@NonNull MailMessageContent messageContent) {
        onMessageContentLoaded(messageContent);
    }

    @Override
    public void saveFile(@NotNull String link) {
        // The link is treated as a local file path and turned into a file URI.
        saveAsConfiguration.saveAs(Uri.fromFile(new File(link)));
    }

    @Override
    @Nullable
    public Long getFolderId2() {
        return headerInfo.getFolderId();
    }

    @Override
    protected void onInitFailed() {
        super.onInitFailed();
        // Queued state is dropped first, so nothing set before the failure outlives the error
        // state applied next.
        pendingState = null;
        applyState(State.INITIALIZATION_ERROR);
    }

    public long getPreviousFolderId() {
        return getHeaderInfo3().getFolderId();
    }

    public boolean isNewsletter() {
        // Returns false while no header is set.
        return headerInfo != null && headerInfo.isNewsletter();
    }

    @Override
    @Nullable
    public String getEventIcsMeta() {
        // Returns null while no header is set.
        return headerInfo != null ? headerInfo.getEventICSMeta() : null;
    }

    @Override
    @Nullable
    public View findView(int id) {
        // Returns null whenever the view is unavailable or not yet created.
        if (isViewAvailable()) {
            View view = getView();
            if (view != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    // These tags must match the ones used when the dialogs were shown. Tags with no matching
    // fragment are passed to removeFragmentByTag as well.
    public void dismissDialogs() {
        removeFragmentByTag("MoveTrash");
        removeFragmentByTag("MoveFromTrash");
        removeFragmentByTag("MarkSpam");
        removeFragmentByTag("MarkNoSpam");
        removeFragmentByTag("MoveCompleteDialog");
        removeFragmentByTag("FOLDER_SELECTION_DIALOG");
        removeFragmentByTag("MoveArchive");
        removeFragmentByTag("MarkSpamComplete");
        removeFragmentByTag("tag_selsec_emails_spinner");
        removeFragmentByTag("save_all_attaches_dialog");
    }

    @Override
    public void onAccessDenied() {
        updateState(State.ACCESS_DENIED);
    }

    @Override
    public void onPlateActionClicked() {
        performPlateAction();
    }

    public void dismissProgressDialog2() {
        // The field is cleared after dismissing, so a second call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void observeHeader() {
        if (headerInfo != null) {
            // The header can be observed only once it is set; otherwise the call is just logged.
            viewModel.observeHeader(headerInfo);
        } else {
            LOG.d("Mail header cannot be observed because it's null");
        }
    }

    @NotNull
    @Override
    public String getAccountName2() {
        return getAccount();
    }

    @Override
    public void addAddressViews(@NonNull LetterViewType type, @NonNull List<AddressViewModel> addresses) {
        // Returns without changes if the view for this type does not exist yet.
        final LetterView letterView = type.getView(this);
        if (letterView == null) {
            return;
        }
        // Old bubbles are removed first, so binding again replaces the addresses instead of
        // appending duplicates.
        letterView.removeAddressViews();
        for (AddressViewModel bubbleData: addresses) {
            final View bubbleView = createBubbleView(bubbleData);
            accessibilityDelegate.setupAddressView(bubbleView, type, bubbleData);
            letterView.addView(bubbleView, createLayoutParams());
        }
    }

    @Override
    @Nullable
    public MailMessageContent getLoadedMessageContent() {
        return messageContent;
    }

    @Override
    public void printMessage(@NonNull MailMessageContent content) {
        new MessagePrinter(getContext(), content).print(getActivity());
    }

    @Override
    public void onContactNotificationChanged(String email, boolean enabled) {
        viewModel.setContactNotificationsEnabled(email, enabled);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", enabled);
    }

    public State getState() {
        return state;
    }

    public void reply() {
        // Without write access to the folder, no compose screen opens and no analytics are logged.
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showNotificationDisabledMessage();
            return;
        }
        // This records a plain reply chosen while smart replies were on screen.
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(getSmartReplyState(), isPendingContentReady());
        }
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        intent.putExtra("reply_all", false);
        intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.logEmailAction("Reply", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    @Override
    public void showDownloadProgress() {
        Fragment downloadProgressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
        downloadProgressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        // commitAllowingStateLoss avoids an exception after the state is saved, at the cost of
        // possibly losing the dialog. The tag is how it can be found and removed later.
        getActivity().getSupportFragmentManager().beginTransaction().add(downloadProgressDialog, "save_image_progress").commitAllowingStateLoss();
    }

    @Override
    public void setToggleChecked(boolean checked) {
        // The button is null until the content view is created, and calls before that are ignored.
        if (toggleButton == null) {
            return;
        }
        toggleButton.setChecked(checked);
    }

    public void replyAll() {
        // The same write-grant gate as reply: when it is missing, nothing is launched.
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showNotificationDisabledMessage();
            return;
        }
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(getSmartReplyState(), isPendingContentReady());
        }
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        intent.putExtra("reply_all", true);
        // Only reply-all passes the current folder id to the compose screen.
        intent.putExtra("previous_folder", getPreviousFolderId());
        intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.logEmailAction("replyAll", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    @Override
    public void onPaymentDismissed() {
        paymentPlatesDelegate.onPaymentDismissed();
    }

    @Override
    public void onPlateClosed() {
        closePlate();
    }

    @Override
    public void setupAmp(@NonNull String profileUrl, @NonNull String body) {
        // This interface only accepts calls from the domains allowed by the web view config.
        webView.addJavascriptInterface(
                new WebEventsInterface(getAppContext(), getConfiguration2().getWebViewConfig().getAllowedDomains(), this),
                "MailRuWebviewInterface");
        MailMessageContent mailMessageContent = getMailMessageContent();
        // Before the message content has loaded, the account name stands in as the sender and the
        // recipient is an empty string.
        webView.addJavascriptInterface(new AmpBridge(getConfiguration2().getAmpConfig(), getDarkThemeEnabled(), profileUrl,
                mailMessageContent != null ? mailMessageContent.getFrom() : accountName,
                        mailMessageContent != null ? mailMessageContent.getTo() : "",
                        this), "AmpBridge");

        // mixed content is never allowed
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Rendering comes last so the bridges registered above and the mixed-content setting
        // already apply to the page that loads this body.
        renderMessageContent(body);
    }

    @Override
    public void initLetterView(@NotNull LetterViewType type, boolean showAddresses) {
        type.initView(this);
        LetterView letterView = type.getView(this);
        if (letterView == null) {
            // When the view is missing, the type, header and lifecycle details are reported so the
            // case can be traced. Nothing else is set up.
            MailViewFragmentErrorTracker.trackLetterViewError(getContext(), Descriptions.combine(
                    Descriptions.of("LetterViewType: " + type),
                    Descriptions.of("With addresses: " + showAddresses),
                    Descriptions.of("Header is null: " + (contentContainer == null)),
                    Descriptions.of("Fragment view is null: " + (getView() == null)),
                    Descriptions.of("Fragment state: " + getLifecycle().getCurrentState().name()),
                    Descriptions.of(lifecycleLogger.dump())));
            return;
        }
        View titleView = letterView.findViewById(R.id.mail_view_header_to_label_root);
        // An existing label view is reused, and a new one is inflated only when the letter view
        // has none.
        if (titleView == null) {
            titleView = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        // The label and all its children are hidden from accessibility services.
        titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ((TextView) titleView.findViewById(R.id.label)).setText(type.getLabelRes());
        View endView = createEndView(type);
        // A Space stands in when the type has no end view, so setLabelViews always gets a non-null
        // view.
        if (endView == null) {
            endView = new Space(getActivity());
        }
        letterView.setLabelViews(titleView, endView);
        letterView.setVisibility(View.VISIBLE);
    }

    public void finishActionMode() {
        // The web view exists only between view creation and its teardown, so the null check is
        // needed.
        if (webView != null) {
            webView.finishActionMode();
        }
    }

    protected LetterView getLetterView() {
        return letterView;
    }
}
