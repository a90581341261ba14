package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import ru.pelraro.view.letterview.LetterView;

/**
 * Shows one mail message and acts as the owner and listener for its plates, footer, attachments,
 * AMP content and translation.
 */
@SuppressLint("ValidFragment")
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private final static Log LOG = Log.getLog(MailViewFragment.class);

    /**
     * The palette is prepared with the dark-theme flag and the current background and link
     * colours. The body is then loaded right away, without waiting for PaletteCallback.
     */
    private void applyMailPalette(final @Nullable String bodyHtml) {
        commonDataManager.preparePalette(new MailPalette(getDarkThemeEnabled(),
                        ContextCompat.getColor(requireContext(), com.my.mail.R.color.bg),
                        ContextCompat.getColor(requireContext(), com.my.mail.R.color.link)),
                bodyHtml, new PaletteCallback(this));
        loadBodyHtml(bodyHtml);
    }

    /**
     * Returns the whole body for URL_MESSAGE_TYPE messages. Otherwise it returns the mailto target
     * of a web URL body, or null when the body is null or yields no mailto URL.
     */
    @Nullable
    private static String extractLinkPath(@Nullable String body, int messageType) {
        if (body != null && messageType == URL_MESSAGE_TYPE) {
            return body;
        } else if (isWebUrlOfType(body, messageType)) {
            String stringUrl = MailWebViewClient.extractMailtoUrl(body);
            if (stringUrl != null) {
                // This drops the first seven characters, the length of "mailto:", without checking
                // them, so extractMailtoUrl is expected to return a string with that prefix. For
                // example, "mailto:x" becomes "x".
                return stringUrl.substring("mailto:".length());
            }
        }
        return null;
    }

    private ViewGroup contentContainer;
    private LinearLayout bottomLayout;
    private RelativeLayout bottomRelativeLayout;
    private View firstLetterView;

    @Nullable
    private MailMessageContent messageContent;

    private ConstraintLayout constraintLayout;

    @Nullable
    private HeaderInfoState headerInfoState;

    private View errorMessageView;

    private View contentView;

    private Collection<Attach> attachments;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> cloudAttachments;
    private Collection<AttachCloudStock> cloudStockAttachments;
    /**
     * Unlike the other attachment collections, this one starts as an empty list, so it is never
     * null before loading.
     */
    private Collection<AttachMoney> moneyAttachments = new ArrayList<>();
    private String accountName;
    /**
     * A message of this type carries the link itself as its body; see extractLinkPath.
     */
    private static final int URL_MESSAGE_TYPE = 4;
    private ProgressDialog progressDialog;

    private View contentView2;
    private MailWebView webView;

    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailCalendarMLEventDelegate calendarMLEventDelegate;

    @Inject
    Lazy<AppMetricsTracker> appMetricsTrackerLazy;

    @Inject
    AuthOperationExecutor authOperationExecutor;

    @Inject
    ImageLoaderRepository imageLoaderRepository;

    private boolean imagesLoaded;
    private boolean ampLoaded;

    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private DkimDelegate dkimDelegate;
    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private PdfPrintAdapter pdfPrintAdapter;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private boolean pdfPrinting;

    private boolean moneyLoading;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private TaxiDelegate taxiDelegate;
    private PhishingViewDelegate phishingDelegate;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private TrustedMailViewDelegate trustedMailDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private PushPromoViewDelegate pushPromoDelegate;

    private AbstractPlateDelegate monetaDelegate;
    private AbstractPlateDelegate receiptDelegate;
    private AbstractPlateDelegate notificationPlateDelegate;
    private AbstractPlateDelegate categoryPlateDelegate;
    private AbstractPlateDelegate promoPlateDelegate;

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private TranslateSection translateSection;

    private boolean contentReady;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    private boolean promoShown = false;

    private MailViewListener mailViewListener;
    private MailViewImagePresenter imagePresenter;
    private CommonDataManager commonDataManager;
    private MailApplication mailApplication;
    private ViewHidingHelper viewHidingHelper;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolbarShowRule;
    private MailViewViewModel viewModel;
    private MetaContact metaContact;
    @Nullable
    private Mutation mutation;
    private ViewModelObtainer viewModelObtainer;
    private ViewGroup footerContainer;
    private CheckableImageView flagButton;
    private CheckableImageView unreadButton;
    private boolean flagChecked;
    private ToggleButton detailsToggle;
    private LinearLayout headerLayout;
    private View detailsView;
    private View detailsToggleView;
    private View addressesView;

    private final class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * Keeps only the most recently prepared arguments, since each prepare call replaces the
     * previous one. A click before any prepare call does nothing.
     */
    private final class SaveToCloudConfiguration implements View.OnClickListener {
        @Nullable
        private SaveToCloudArguments arguments;

        void prepareLinkSave(@NonNull String url) {
            arguments = SaveToCloudArguments.forUrl(url);
        }

        void prepareAttachSave(@NonNull String url, @NonNull Attach attach) {
            arguments = SaveToCloudArguments.forAttach(url, attach);
        }

        View.OnClickListener asClickListener() {
            return this;
        }

        @Override
        public void onClick(View v) {
            if (arguments == null) {
                return;
            }
            // Despite its name, this local holds the prepared URL, which is passed to both save
            // paths.
            String accountName = arguments.getUrl();
            final Attach attach = arguments.getAttach();
            // prepareAttachSave sets an attachment, which is saved on its own with a progress
            // dialog. prepareLinkSave leaves the attachment null, so saveAttachmentsToCloud is
            // used instead.
            if (attach != null) {
                saveAttachToCloudWithProgress(accountName, attach);
            } else {
                saveAttachmentsToCloud(accountName);
            }
        }
    }

    @Nullable
    private DeepFastReply deepFastReply;

    private CategoryViewModel categoryViewModel;

    /**
     * Starts with an empty map, so resolution is never null.
     */
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    private LetterReminderDelegate reminderDelegate;
    private OnMenuListener menuListener;
    private ToolbarManager toolbarManager;
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();

    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private MailMessageContainer messageContainer;
    private MailFooter footer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private final MailContentDivider contentDivider = new MailContentDivider();

    /**
     * Every section uses the Default delegate except BLANK_FRAME, which uses BlankFrame.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {

        SMART_REPLY, CARD, DFP_AD_BAR, BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        FooterSections(AddFooterComponentDelegate delegate) {
            this.mDelegate = delegate;
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

    private final Runnable contentReadyRunnable = new RefreshRunnable(this);
    private boolean hasLoadedMail = false;
    private boolean attachmentsLoaded = false;

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        /**
         * The option menu view is tracked only when the menu opens. The promo manager is notified
         * of both opening and closing.
         */
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                trackOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }
    }

    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();
    private LetterView letterView;
    private LetterView ccAddrBlock;
    private LetterView bccAddrBlock;
    /**
     * The fragment starts in INITIALIZATION_STARTED. A null pendingState means no transition is
     * queued.
     */
    private State state = State.INITIALIZATION_STARTED;
    @Nullable
    private State pendingState = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final View.OnClickListener firstClickListener = new FirstClickListener(this);

    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current loading policy is logged before the images are requested.
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getLoadingPolicyFactory().toString());
            imagePresenter.showImages();
        }
    };

    /**
     * Reloads money attachments whenever this content type changes. Changes are ignored until
     * messageContent is set.
     */
    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (messageContent != null) {
                viewModel.loadMoneyAttachments(messageContent.getGeneratedId());
            }
        }
    };

    /**
     * Returns null when the fragment is not added. Otherwise the host activity is cast to
     * CurrentMailViewFragmentInterface, so any activity hosting this fragment must implement it.
     */
    @Nullable
    private MailViewFragment getCurrentMailViewFragment() {
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getCurrentMailViewFragment() : null;
    }

    /**
     * The current state decides how to move to newState; the transition rules live in State, not
     * here.
     */
    private void applyState(State newState) {
        LOG.d("Apply pending state " + newState + " this = " + this);
        state.applyPendingState(this, newState);
    }

    /**
     * Reports only when a timer for this message is already running. The timer is stopped even
     * when no tracker is available, so the time is reported at most once.
     */
    private void trackOpenMailFromPush() {
        MailMessageContent content = getMailMessageContent();
        if (content == null) {
            return;
        }
        String openMailFromPush = PerformanceEvents.getOpenMailFromPush(content.getId());
        if (!TimeTracker.isTracking(openMailFromPush)) {
            return;
        }
        AppMetricsTracker tracker = appMetricsTrackerLazy.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackTime("open_mail_from_push", content, tracker, commonDataManager, getActivity(),
                    TimeTracker.getElapsedTime(openMailFromPush));
        }
        TimeTracker.stop(openMailFromPush);
    }

    /**
     * Gives 0 when read state is skipped and 1 otherwise.
     */
    private int getReadStateFlag() {
        return getConfiguration2().isReadStateSkipped() ? 0 : 1;
    }

    /**
     * Requires both the smart-reply flag and a recorded SHOWN event for this message id. A missing
     * analytics listener gives false.
     */
    private boolean isSmartReplyShown() {
        return isSmartReplyShown2()
                && analyticsEventListener != null
                && analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, headerInfo.getMailMessageId());
    }

    /**
     * True when some activity handles insert-or-edit of a contact item under MATCH_DEFAULT_ONLY.
     */
    private boolean isContactAppAvailable() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        return PackageManagerUtil.from(getActivity())
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .orElse(null)
                .getValue() != null;
    }

    /**
     * The padding is the FAB size, plus the reply menu margin on both sides, plus the ad padding.
     * For example, 56 + 2 × 16 + 8 = 96 px.
     */
    private int getBottomPadding() {
        return getResources().getDimensionPixelSize(com.my.mail.R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(com.my.mail.R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(com.my.mail.R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * Only ATTACHMENT-disposition entries count. With no content loaded, the result is false.
     */
    private boolean hasAttachments() {
        MailMessageContent content = messageContent;
        if (content == null) {
            return false;
        }
        return !content.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
    }

    private void bindCategoryView(@NonNull View requireView,
                                  @DrawableRes int iconId,
                                  @ColorInt int iconColor,
                                  @StringRes int nameId,
                                  boolean bold,
                                  boolean allCaps,
                                  @ColorInt int textAndIconColor,
                                  @DrawableRes int switchId,
                                  @ColorInt int switchIconColor) {
        ImageView icon = requireView.findViewById(com.my.mail.R.id.category_icon);
        // mutate() gives this drawable its own state, so colouring it does not change other
        // drawables created from the same resource. The same applies to the switch icon below.
        Drawable mutateColorDrawable = VectorDrawableCompat.create(getResources(), iconId, null).mutate();
        Colorizer.colorize(mutateColorDrawable, iconColor);
        icon.setImageDrawable(mutateColorDrawable);
        FontTextView categoryName = requireView.findViewById(com.my.mail.R.id.category_name);
        categoryName.setText(nameId);
        if (bold) {
            categoryName.setFont(FontTextView.createFont(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            categoryName.setFont(FontTextView.createFont(Fonts.ROBOTO_REGULAR_TTF));
        }
        categoryName.setAllCaps(allCaps);
        categoryName.setTextColor(textAndIconColor);
        ImageView switchView = requireView.findViewById(com.my.mail.R.id.category_switch);
        // A switchId of -1 means no switch: the switch view is hidden and has no listener. With or
        // without the switch, tapping the whole view opens the category dialog with the PLATE view
        // type.
        if (switchId != -1) {
            switchView.setVisibility(View.VISIBLE);
            Drawable mutateSwitchDrawable = VectorDrawableCompat.create(getResources(), switchId, null).mutate();
            Colorizer.colorize(mutateSwitchDrawable, switchIconColor);
            switchView.setImageDrawable(mutateSwitchDrawable);
            switchView.setClickable(true);
            switchView.setOnClickListener(new ChangeCategoryClickListener());
        } else {
            switchView.setVisibility(View.GONE);
        }
        requireView.setOnClickListener(new ChangeCategoryClickListener());
    }

    private void startContentLoader() {
        getLoaderManager().initLoader(7, null, this);
    }

    private void restartContentLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    private void onContactAdded() {
        // hasLoadedMail is reset before updateFooter runs, so that call sees it as false.
        hasLoadedMail = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    private void updateAccessibilityDescription(String text, long date) {
        accessibilityDelegate.updateHeaderDescription(requireContext(), text, date, fromTextView, dateTextView);
    }

    private void renderMessageContent(final String body) {
        if (reportNotReadyForRendering()) {
            return;
        }
        LOG.d("Setting message content to the WebView");

        try {
            // The cache and history are cleared before the new body loads, so nothing from the
            // previously shown message stays in this WebView.
            webView.clearCache(true);
            webView.clearHistory();
            // The WebView is tagged with the id of the message it now renders.
            webView.setTag(headerInfo.getMailMessageId());

            setupWebView(webView, this.messageContent,
                    new MessageContentInlineAttachProvider(messageContent),
                    new MailWebViewClient.AMPCallback() {
                        @Override
                        public void onAmpFailed() {
                            // The AMP failure is posted to the main looper, so resetWebViewFromAmp
                            // always runs on the main thread, whichever thread reports the
                            // failure.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resetWebViewFromAmp();
                                }
                            });
                        }
                    });

            loadInlineImages();

            loadBodyHtml(body);

            webView.refreshDrawableState();
        } catch (RuntimeException e) {
            LOG.e("Web view init error on content ready", e);
            onWebViewInitError();
        }

        // While AMP content is loaded, the plain WebView is not shown here.
        if (!ampLoaded) {
            showWebView();
        }

        updateFooter();
    }

    private void trackReplyWithoutSmartReply(boolean fastReply, boolean isFocused) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.replyWithoutSmartReply(isSmartReplyStage(), fastReply, isFocused);
    }

    private void trackSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isPendingContentReady());
        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isPendingContentReady());
        }
    }

    /**
     * The read duration goes both to the action analytics and to reportReadDuration.
     */
    private void trackMessageAction(long readDurationMs) {
        emailsActionAnalytics.trackReadDuration(getAccount(), getMailMessageIdOrEmpty(),
                readDurationMs, getHeaderInfo3(), getMailMessageContent());
        reportReadDuration(readDurationMs);
    }

    private void trackContactTap() {
        emailsActionAnalytics.trackAction("contactTap", getHeaderInfo3(), getMailMessageContent());
    }

    private void trackContactLongTap() {
        emailsActionAnalytics.trackAction("contactLongTap", getHeaderInfo3(), getMailMessageContent());
    }

    /**
     * The hidden block is inflated into bottomLayout and its ViewHidingHelper is created only
     * once. Later calls only rebind the address blocks.
     */
    private void ensureHiddenBlock() {
        if (expandableView == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutId(), bottomLayout, true);
            expandableView = bottomLayout.findViewById(com.my.mail.R.id.hidden_block);
            initAddressBlocks();
            viewHidingHelper = new ViewHidingHelper(expandableView);
        } else {
            initAddressBlocks();
        }
    }

    private View expandableView;
    private TextView fromTextView;
    private TextView dateTextView;
    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int position) {
            // Every item at this position is handled as a money attachment and passed to the
            // cancel dialog. A null item is only logged.
            AttachableEntity item = attachGallery.getItem(position);
            if (item != null) {
                MailAttacheMoney attacheMoney = CastUtils.cast(item, MailAttacheMoney.class);
                showCancelMoneyDialog(attacheMoney);
            } else {
                LOG.e(String.format("Item by position %d attacheMoney is null", position));
            }
        }
    };
    private HeaderInfo headerInfo;
    private AttachGallery attachGallery;
    private View accessDeniedBlock;
    private int attachCount;

    /**
     * Only the last configured target is kept, either an attachment or a body image URL. save does
     * nothing until one of them has been set.
     */
    private class SaveAsActionConfiguration {

        private SaveAsCallback callback;

        void setAttachInformation(AttachInformation attachInformation) {
            callback = new AttachSaveAsCallback(attachInformation);
        }

        void setBodyImageUrl(String linkUrl) {
            callback = new BodyImageSaveAsCallback(linkUrl);
        }

        void save(Uri uri) {
            if (callback != null) {
                callback.saveTo(uri);
            }
        }
    }

    private final SaveAsActionConfiguration saveAsActionConfiguration = new SaveAsActionConfiguration();

    private final View.OnClickListener passwordClickListener = new PasswordClickListener(this);
    private boolean pendingProgressDialog;
    private View contentView3;
    private AttachInformation attachInformation = null;
    private View contentView4;
    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);

    @Nullable
    private AnalyticsEventListener analyticsEventListener;
}
