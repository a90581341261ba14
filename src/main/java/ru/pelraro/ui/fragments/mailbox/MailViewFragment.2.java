package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.StateSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.UrlAccessEventOpener;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CalendarMLEventViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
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
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

/**
 * Fragment for full email viewing.
 * Show headers (subject, from etc), visible attachments and then html content of email.
 */
@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@AndroidEntryPoint
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
    LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
    Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
    WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
    AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner,
    PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
    FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
    PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private LinearLayout mBodyContainer;

    private TextView mSubjectView;
    private TextView mDateTextView;
    private MailWebView mWebView;

    @Inject
    Lazy<AppMetricsTracker> appMetricsTrackerLazy;

    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    private final MailContentDivider mContentDivider = new MailContentDivider();

    private MailFooterConfiguration<FooterSections> mFooterConfiguration;

    private ToolbarManager mToolbarManager;

    private ToggleButton mToggleButton;
    private View mContentView;

    private HeaderInfo mHeaderInfo;

    private MailViewImagePresenter imagePresenter;
    private CommonDataManager commonDataManager;
    private MailViewViewModel viewModel;
    private LetterReminderDelegate mReminderDelegate;
    private AttachGallery mAttachGallery;

    private int mAttachCount;
    private Collection<Attach> mAttachments;
    private Collection<AttachLink> mAttachLinks;
    private Collection<AttachCloud> mCloudAttachments;
    private Collection<AttachCloudStock> mCloudStockAttachments;
    /**
     * Starts as an empty list so it is non-null before any message loads; loadAttachments replaces
     * it.
     */
    private Collection<AttachMoney> mMoneyAttachments = new ArrayList<>();
    private boolean mIsAttachmentsLoaded = false;

    private boolean mIsThreadView;
    private boolean contentReady = false;

    @Nullable
    private MailMessageContent mMailMessageContent;

    private String mAccountName;

    private boolean mAmpLoaded;
    private final SaveAsActionConfiguration mSaveAsActionConfiguration = new SaveAsActionConfiguration();

    private MetaContact mMetaContact;

    /**
     * Starts with an empty resolution so it is never null before the first menu build.
     */
    @NonNull
    private Resolution mResolution = new Resolution(new HashMap<>());

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private int computeFooterOffset() {
        MailFooterConfiguration<FooterSections> footerConfiguration = mFooterConfiguration;
        FooterSections sections = FooterSections.SMART_REPLY;
        // This is the vertical middle of the smart-reply footer section. For example, a top of 800
        // and a height of 120 give 800 + 60 = 860.
        return footerConfiguration.getSectionTop(sections) + mFooterConfiguration.getSectionHeight(sections) / 2;
    }

    /**
     * Does nothing once the fragment is detached from its context. Downloads always go to the
     * Downloads location under the fixed name attach.png.
     */
    private void downloadAttachment(String uriString) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri uri = DestinationToDownloads.getDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker =
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
        viewModel.downloadToUri(getCurrentHeaderInfo().getAccountName(), uriString, uri, "attach.png", mailboxAccessChecker);
    }

    private void showCancelMoneyDialog(AttachMoneyViewModel attachMoneyViewModel) {
        ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(attachMoneyViewModel.getId(), "SENT");
        dialog.setReceiver(this, RequestCode.CANCEL_TRANSACTION);
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved.
        // The cost is that it may not survive a state restore.
        getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
    }

    /**
     * Returns null and keeps the previous mResolution when there is no activity or header.
     * Otherwise the menu model is rebuilt and the activity's options menu is invalidated.
     */
    @Nullable
    private Resolution rebuildOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null && mHeaderInfo != null) {
            LetterReminderDelegate reminderDelegate = mReminderDelegate;
            boolean hasReminder = reminderDelegate != null && reminderDelegate.isReminderSet();
            mResolution = new MailViewMenuBuilder(activity).build(mHeaderInfo, mMailMessageContent, mIsThreadView,
                    hasReminder, getDarkThemeEnabled(), shouldShowExtendedMenu());
            activity.invalidateOptionsMenu();
            return mResolution;
        }
        return null;
    }

    /**
     * Covers every attachment kind from collectAllAttachments, and returns true on the first empty
     * one.
     */
    private boolean hasDottedAttachment() {
        for (AttachInformation attachInformation : collectAllAttachments()) {
            if (attachInformation.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private String getPaymentsMeta() {
        HeaderInfo headerInfo = mHeaderInfo;
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    /**
     * Same rules as downloadAttachment: it returns early without a context, and the file is saved
     * under attach.png in Downloads.
     */
    private void saveAttachmentFile(String uriString) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri uri = DestinationToDownloads.getDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker =
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
        viewModel.saveToUri(getCurrentHeaderInfo().getAccountName(), uriString, uri, "attach.png", mailboxAccessChecker);
    }

    private void bindHeader(HeaderInfo headerInfo) {
        String subject = headerInfo.getSubject();
        setSubjectText(subject);
        setButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateImportantButton();
        updateCheckedState(headerInfo.isFlagged());
        setStarChecked(headerInfo.isNew());
        // Needs an attached activity, because getActivity() is dereferenced for its application
        // context.
        String date = DateFormat.getInstance().format(headerInfo.getTime(), getActivity().getApplicationContext());
        mDateTextView.setText(date);
        mDateTextView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
        showContactDialog(subject, headerInfo.getTime());
        setFromAddr(headerInfo);
        setupCheckedListener();
        ensureHiddenBlock();
    }

    private void setSubjectText(String subject) {
        subject = emptySubjectOr(subject);
        mSubjectView.setText(subject);
        mSubjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
        mSubjectView.setContentDescription(getString(R.string.acs_subject) + subject);
    }

    private void setupCheckedListener() {
        // The checked listener is attached only after the content view exists.
        if (mContentView != null) {
            mToggleButton.setOnCheckedChangeListener(new ToggleCheckedChangeListener(this));
        }
    }

    private void setAttachLinks(Collection<AttachLink> attachLinks) {
        mAttachLinks = attachLinks;
    }

    /**
     * Rendering needs three things: the fragment attached, the web view present and the content
     * present. Analytics are reported only when at least one of these is missing, with a flag for
     * each.
     */
    private boolean reportNotReadyForRendering() {
        boolean isNotAdded = !isAdded();
        boolean isWebViewMissing = mWebView == null;
        boolean isContentMissing = mMailMessageContent == null;
        boolean notReady = isNotAdded || isWebViewMissing || isContentMissing;
        if (notReady) {
            MailAppDependencies.analytics(getContext())
                    .onMailViewNotReadyForRendering(isNotAdded, isWebViewMissing, isContentMissing);
        }
        return notReady;
    }

    private void setAttachMoney(Collection<AttachMoney> attachMoney) {
        mMoneyAttachments = attachMoney;
    }

    /**
     * The global compact-mode setting overrides the mail configuration. Either one being true
     * enables compact layout.
     */
    private boolean isCompactLayout() {
        if (BaseSettingsActivity.isCompactModeActive(getActivity())) {
            return true;
        }
        return getMailConfiguration().isCompactViewEnabled();
    }

    private void trackOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    /**
     * Needs mMailMessageContent to be non-null, because it is dereferenced straight away. All
     * attachment fields are refreshed before the gallery check, so they hold the current message
     * even when the gallery stays hidden.
     */
    private void loadAttachments() {
        mAttachCount = mMailMessageContent.getAttachCount();
        MailMessageContent mailMessageContent = mMailMessageContent;
        mAttachments = mailMessageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        mAttachLinks = mailMessageContent.getAttachLinksList();
        mCloudAttachments = mailMessageContent.getAttachmentsCloud();
        mCloudStockAttachments = mailMessageContent.getAttachmentsCloudStock();
        mMoneyAttachments = mailMessageContent.getAttachMoney();
        mAccountName = mailMessageContent.getFrom();

        boolean isAttachGalleryVisible = mAttachGallery.shouldShowAttachments();

        logAttachmentState();

        if (isAttachGalleryVisible) {
            // A raw List is used because it holds mixed attachment types, including links and
            // cloud items.
            List collectedAttachInformation = new ArrayList<>(mAttachments);

            if (!mAttachLinks.isEmpty()) {
                collectedAttachInformation.addAll(mAttachLinks);

                if (!hasFileAttach()) {
                    loadAttachLinkGroup();
                }
            }

            if (hasMoneyAttachments()) {
                reportMessage();
            }

            collectedAttachInformation.addAll(mCloudAttachments);
            collectedAttachInformation.addAll(mCloudStockAttachments);

            // Money items are converted to view models and always go last, after files, links,
            // cloud and cloud-stock entries.
            List attachInformation = new ArrayList<>();

            attachInformation.addAll(collectedAttachInformation);
            attachInformation.addAll(MoneyToViewModelConverter.convert(mMoneyAttachments));

            mAttachGallery.setAttachments(requireActivity(), attachInformation, getCurrentHeaderInfo().getAccountName(), this, deleteAttachmentCallback);

            // Only a collapsed gallery is touched here; an expanded one keeps its state.
            if (!mAttachGallery.isExpanded()) {
                mAttachGallery.setExpanded(false);
            }

            // The title count is the collected attachments plus the money items. For example, 2
            // files, 1 link, 1 cloud, 0 stock and 3 money items give 4 + 3 = 7.
            mAttachGallery.setTitle(AttachmentHelper.getAttachmentsTitle(requireContext(),
                    collectedAttachInformation.size() + mMoneyAttachments.size(), collectedAttachInformation));

        } else {
            mAttachGallery.setVisible(false);
        }

        // The divider is shown exactly when the gallery is shown.
        mContentDivider.setVisible(isAttachGalleryVisible);
    }

    private boolean isChangeCategoryDialogVisible() {
        // The dialog is found by its view tag, and it counts only when it is currently visible.
        View changeCategoryDialogView = mBodyContainer.findViewWithTag("CHANGE_CATEGORY_DLG");

        return changeCategoryDialogView != null && changeCategoryDialogView.getVisibility() == View.VISIBLE;
    }

    private boolean isCurrentFragment() {
        return getCurrentMailViewFragment() == this;
    }

    private void updateToggleMinWidth() {
        String btnHideText = getString(R.string.mailbox_hide);
        String btnShowText = getString(R.string.mailbox_show);

        // The minimum width fits the wider of the two upper-cased labels plus horizontal padding.
        // This keeps the width stable when the text switches between hide and show. For example,
        // paddings of 16 and 16 with labels of 60 and 72 give 104. The width is applied to
        // mContentView, not to the toggle itself.
        int widthLongest = (int) (mToggleButton.getPaddingLeft() + mToggleButton.getPaddingRight() +
                Math.max(
                        mToggleButton.getPaint().measureText(btnHideText.toUpperCase()),
                        mToggleButton.getPaint().measureText(btnShowText.toUpperCase())
                )
        );

        mContentView.setMinimumWidth(widthLongest);
    }

    /**
     * Whether the category can be changed is decided per folder of the current header.
     */
    private boolean canChangeCategory() {
        return commonDataManager.isFeatureSupported(
                MailFeature.CHANGE_CATEGORY,
                new MailFeature.ChangeCategoryParams[]{
                        new MailFeature.ChangeCategoryParams(getContext(), getCurrentHeaderInfo().getFolderId())}
        );
    }

    private void updateNavigationIcon() {
        mToolbarManager.updateToolbar();
        // Only activities that implement NavigationIconSetter receive the icon. The toolbar is
        // updated first so the configuration reports the current icon resource.
        if (getActivity() instanceof NavigationIconSetter) {
            int navigationIconRes = mToolbarManager.getToolbarConfiguration().getNavigationIconRes();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(
                    AppCompatResources.getDrawable(getActivity(), navigationIconRes)
            );
        }
    }

    private ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate(@NonNull Activity activity) {
        return CastUtils.cast(activity, ToolbarAnimatorFactory.class).createInnerScrollListenerDelegate();
    }

    /**
     * The image URI is stored first, so the later save-as action can find it. The file is always
     * written as a PNG.
     */
    private void saveAttachmentAsImage(String uriString) {
        mSaveAsActionConfiguration.setImageUri(uriString);
        downloadAttachmentWithType("attach.png", "image/png");
    }

    /**
     * Nothing is rendered until attachments are loaded and content exists. Once AMP has loaded,
     * the AMP body is rendered instead of the formatted HTML.
     */
    private void renderMailBody() {
        if (mIsAttachmentsLoaded) {
            MailMessageContent content = mMailMessageContent;
            if (content != null) {
                if (mAmpLoaded) {
                    viewModel.renderAmp(content.getAmpBody());
                } else {
                    MailPalette meta = new MailPalette(
                            getDarkThemeEnabled(),
                            ContextCompat.getColor(getContext(), R.color.bg),
                            ContextCompat.getColor(getContext(), R.color.link)
                    );
                    viewModel.renderHtml(meta, mMailMessageContent.getFormattedBodyHtml());
                }
            }
        }
    }

    /**
     * The first argument is passed unchanged to each mutation, and the list is kept in
     * non-increasing order of it, from 5 down to 1. Arrays.asList gives a fixed-size list, so it
     * cannot be added to or removed from.
     */
    private List<Mutation> createMutations() {
        MailViewMutationHost host = this;
        return Arrays.asList(
                new PhishingViewMutation(5, host),
                new PlateInviteViewMutation(5, host),
                new CalendarMLEventViewMutation(5, host),
                new PushPromoViewMutation(5, host),
                new ParentModeratePlateViewMutation(5, host),
                new TrustedMailsMutation(5, host),
                new MailCategoryFeedbackMutation(4, host),
                new ReceiptViewMutation(4, host),
                new AbandonedCartViewMutation(4, host),
                new FinesViewMutation(4, host),
                new MobilesPaymentViewMutation(4, host),
                new MonetaMutation(4, host),
                new TaxiMutation(3, host),
                new NotificationFilterPromoMutation(2, host),
                new CategoryViewMutation(1, host)
        );
    }

    /**
     * Every section uses the default delegate except BLANK_FRAME. Each constant holds a single
     * delegate instance for the life of the process.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(
                new AddFooterComponentDelegate.BlankFrame()
        );

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Looks only at regular attachments, and a null list counts as having no empty attachment.
     */
    private boolean hasEmptyAttach() {
        if (mAttachments == null) {
            return false;
        }

        for (Attach attach : mAttachments) {
            if (attach.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both conditions must hold: smart reply is shown and the content is ready.
     */
    private boolean isPendingContentReady() {
        return isSmartReplyShown() && contentReady;
    }

    private void copyUrlToClipboard(final String url) {
        new CopyToClipboardListener(R.string.clipboard_label_url,
                url, R.string.copied_to_clipboard_toast_url).copyToClipboard(getActivity());
    }

    private boolean hasFolderGrant(GrantsEnum grant) {
        return FolderGrantsManager.hasGrant(getCurrentHeaderInfo().getFolderId(), grant);
    }

    private void downloadAttachmentWithType(String fileName, String mime) {
        viewModel.saveFileAs(fileName, mime,
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager));
    }

    private void loadInlineImages() {
        MailMessageContent content = mMailMessageContent;
        // Images load only when there is content and it has either images or inline attachments.
        if (content != null && (content.hasImages() || mMailMessageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    /**
     * Safe to call with a null URL. Only hit types 5 and 8 qualify, and the URL must also match
     * WEB_URL.
     */
    private static boolean isWebUrlAllowed(String url, int sourceType) {
        return url != null && isEligibleSourceType(sourceType) &&
                Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Needs mHeaderInfo and mMailMessageContent to be non-null. The NO_ANIMATION flag and
     * overridePendingTransition(0, 0) both suppress the transition. The position is sent twice,
     * once as the current position and once as the start position.
     */
    private void openAttachmentGallery(AttachInformation attachment, int position) {
        int first = mAttachGallery.getFirstVisiblePosition();
        int last = mAttachGallery.getLastVisiblePosition();
        Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtra("visible_attachments", createAttachHolder(position, attachment));
        intent.putExtra("current_visible_attach_position", position);
        intent.putExtra("mail_id", mHeaderInfo.getMailMessageId());
        intent.putExtra("mail_account", mHeaderInfo.getAccountName());
        intent.putExtra("folder_id", mHeaderInfo.getFolderId());
        intent.putExtra("from", mAccountName);
        intent.putExtra("start_position", position);
        intent.putExtra("attachments_count", mMailMessageContent.getAttachCount());
        intent.putExtra("first_visible_position", first);
        intent.putExtra("last_visible_position", last);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().overridePendingTransition(0, 0);
        launchActivityForResult(intent, RequestCode.ATTACHMENTS_ACTIVITY);

        MailAppDependencies.analytics(getContext()).onShowAttach(getMailMessageIdOrEmpty(), getAccount());
    }

    // Hit test result types: image (5) or image anchor (8)
    private static boolean isEligibleSourceType(int sourceType) {
        return sourceType == 5 || sourceType == 8;
    }

    /**
     * The in-app image viewer is used only when both URL checks pass. Any other URL goes through
     * UrlAccessEventOpener.
     */
    private void openLinkOrImage(String url, int sourceType) {
        if (isWebUrlAllowed(url, sourceType) && isMailWebViewUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(
                    requireContext(), Collections.singletonList(url)));
        } else {
            new UrlAccessEventOpener(
                    getMailConfiguration(), getMailMessageContent(), AppendingQueryParamsProcessor.LocationContext.LETTER
            ).open(this, url);
        }
    }

    /**
     * Skipped until message content exists.
     */
    private void updateAttachmentsState() {
        if (mMailMessageContent != null) {
            viewModel.onAttachmentsChanged(collectAllAttachments(), getCurrentHeaderInfo().getMailMessageId(), mAccountName);
        }
    }

    /**
     * In single-message view, edits go through a thread editor built for the one thread id and its
     * folder ids. Otherwise they go through a mail editor for the current message id.
     */
    private EditorFactory createEditorFactory() {
        if (isSingleMessageView()) {
            EditOperationContextImpl context = new EditOperationContextImpl(
                    getFolderIds(),
                    isNewsletter()
            );
            return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getThreadId()), context);
        }

        EditOperationContextImpl context = new EditOperationContextImpl(isNewsletter());
        return new EditorFactory.MailsEditorFactory(getMailMessageIdOrEmpty(), context);
    }

    @Nullable
    private MetaContact resolveMetaContact() {
        MailMessageContent messageContent = getMailMessageContent();
        // The contact meta is parsed at most once and then cached. An empty or missing meta leaves
        // the field null, so parsing is tried again on the next call.
        if (mMetaContact == null && messageContent != null) {
            String contactMeta = messageContent.getContactMeta();
            if (!TextUtils.isEmpty(contactMeta)) {
                mMetaContact = MetaContact.parse(contactMeta);
            }
        }

        return mMetaContact;
    }

    private boolean isMailWebViewUrl(@NonNull String url) {
        return MailWebViewClient.IMAGE_URL_PATTERN.matcher(url).matches();
    }

    private void printMail() {
        viewModel.print(getMailMessageIdOrEmpty(), getCurrentHeaderInfo().getFolderId());
        emailsActionAnalytics.onMailAction(
                "Print",
                isThreadEnabled(),
                getMailMessageIdOrEmpty(),
                getAccount(),
                getCurrentHeaderInfo(),
                getMailMessageContent()
        );
    }

    private void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * A StateListDrawable uses the first state set that matches, so the order here matters.
     * Checked-and-enabled must come before plain checked, and enabled before the wildcard, or the
     * disabled tints would hide the enabled ones. Each drawable is mutated before it is tinted, so
     * the four tints do not share state loaded from the same resource.
     */
    public static Drawable createFlagDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();

        Drawable stateChecked = AppCompatResources
                .getDrawable(context, R.drawable.ic_flag_checked).mutate();
        stateChecked.setTint(ContextCompat.getColor(context, R.color.ic_flag));
        drawable.addState(new int[]{
                android.R.attr.state_checked,
                android.R.attr.state_enabled}, stateChecked);

        stateChecked = AppCompatResources
                .getDrawable(context, R.drawable.ic_flag_checked).mutate();
        stateChecked.setTint(ContextCompat.getColor(context, R.color.ic_flag_disabled));
        drawable.addState(new int[]{android.R.attr.state_checked}, stateChecked);

        Drawable stateNormal = AppCompatResources
                .getDrawable(context, R.drawable.ic_flag_normal).mutate();
        stateNormal.setTint(ContextCompat
                .getColor(context, R.color.icon_secondary));
        drawable.addState(new int[]{android.R.attr.state_enabled}, stateNormal);

        stateNormal = AppCompatResources
                .getDrawable(context, R.drawable.ic_flag_normal).mutate();
        stateNormal.setTint(ContextCompat
                .getColor(context, R.color.icon_secondary_disabled));
        drawable.addState(StateSet.WILD_CARD, stateNormal);

        return drawable;
    }

    // Hit test result type 7: link anchor
    private static boolean isWebUrlOfType(String uri, int type) {
        return uri != null && type == 7 &&
                Patterns.WEB_URL.matcher(uri).matches();
    }
}
