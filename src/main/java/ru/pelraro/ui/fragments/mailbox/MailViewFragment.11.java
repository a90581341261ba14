package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachIntent;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

/**
 * Shows one message. The many interfaces let plate, footer, promo and result delegates call back
 * into this fragment instead of holding their own references.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback,
        MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener,
        MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private LinearLayout bodyContainer;

    private MailMessageContainer messageContainer;
    /**
     * One registry lives as long as the fragment. Toolbar and analytics listeners are added to it
     * by position.
     */
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();

    private CommonDataManager commonDataManager;

    private String accountName;

    private AbstractPlateDelegate plateDelegate;

    private PhishingViewDelegate phishingDelegate;

    private MailWebView webView;

    private View loadImagesView;

    private AttachGallery attachGallery;

    private ToggleButton toggleButton;

    /**
     * Dagger creates the tracker on the first get(), not when the fragment is injected.
     */
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;

    /**
     * A null mimeType leaves the send intent without a type. The uri is converted by AttachIntent
     * before it is put in the stream extra.
     */
    @Override
    public void shareFile(@NonNull Uri uri, @Nullable String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, AttachIntent.toShareUri(uri, getAppContext()));
        intent.setType(mimeType);
        startIntentSafely(intent);
    }

    @Override
    public void shareLocalFile(@NonNull File file, String mimeType) {
        // The file is turned into a content uri from MailFileProvider, so the receiving app gets a
        // uri rather than a file path.
        shareFile(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    /**
     * Every event is ignored. It fits where a callback must be supplied but results do not matter.
     */
    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {

        @Override
        public void onMessageLoaded(MailMessageContent message) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onFolderAccessDenied() {
        }

        @Override
        public void onMessageFailed() {
        }
    }

    @Nullable
    private MailMessageContent messageContent;

    /**
     * Passes only the vertical delta to the toolbar animator and ignores dx. Returning LISTENING
     * keeps it in the registry for later scrolls.
     */
    public static class MailMessageContainerOnScrollListener implements
            ScrollRegistry.OnScrollListener {

        private final ToolBarAnimator.InnerScrollListener innerListener;

        public MailMessageContainerOnScrollListener(Context context,
                ToolBarAnimator.InnerScrollListenerDelegate innerListenerDelegate) {
            innerListener = new ToolBarAnimator.InnerScrollListener(context, innerListenerDelegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            innerListener.onScroll(dy);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    @Nullable
    private AnalyticsEventListener analyticsEventListener;

    private CategoryViewModel categoryViewModel;
    private ConstraintLayout constraintLayout;
    private HeaderInfo headerInfo;

    private View pinnedContentView;

    private LetterReminderDelegate reminderDelegate;

    private MailViewViewModel viewModel;

    private TaxiDelegate taxiDelegate;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private MailCalendarInviteDelegate calendarInviteDelegate;

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    @Override
    public void openSecurityLink() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.security_letters_link))));
    }

    /**
     * A RuntimeException while rendering, such as a WebView setup failure, is logged and shown as
     * a loading error instead of crashing. A null content is passed through as is.
     */
    @Override
    public void refreshContent() {
        try {
            renderContent(messageContent);
        } catch (RuntimeException e) {
            LOG.e("Web view init error on refresh content", e);
            showLoadingError();
        }
    }

    private ToolbarPromoManager toolbarPromoManager;

    private DkimDelegate dkimDelegate;

    private ColoredLabelsSections coloredLabelsSections = null;

    /**
     * A missing content is only counted in analytics. Rendering from the script file still goes
     * ahead.
     */
    @Override
    public void onAppendScriptsFinished(@NonNull String fileName) {
        if (messageContent == null) {
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }

        renderMessageContent(fileName);
    }

    /**
     * The behavior is read from the configuration on every call. Nothing happens when the category
     * cannot be changed. When the configuration does not list PLATE for this state, the body
     * container is emptied instead.
     */
    @Override
    public void updateCategoryView() {
        Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration()
                .getCategoryChangeBehavior();
        if (canChangeCategory()) {
            // This local name hides the viewModel field for the rest of the block.
            CategoryViewModel viewModel = getCategoryViewModel();
            boolean invokeCategoryAlert = false;
            // ordinals 0 and 1 show the message's category, 2 offers to add one
            switch (viewModel.getType().ordinal()) {
                case 0:
                case 1:
                    if (behavior.getFilledCategoryViewTypes()
                            .contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryView(), viewModel.getIcon(), viewModel.getIconTintColor(),
                                viewModel.getName(), false, false, ContextCompat.getColor(requireContext(), R.color.text),
                                R.drawable.ic_arrow_down, getResources().getColor(R.color.icon_secondary));
                        invokeCategoryAlert = true;
                    } else {
                        bodyContainer.removeAllViews();
                    }
                    break;
                case 2:
                    if (behavior.getEmptyCategoryViewTypes()
                            .contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryView(), R.drawable.ic_all_apps,
                                getResources().getColor(R.color.icon_secondary),
                                R.string.add_mail_category, true, true,
                                getResources().getColor(R.color.contrast_primary), -1, -1);
                        invokeCategoryAlert = true;
                    } else {
                        bodyContainer.removeAllViews();
                    }
                    break;
                default:
                    // Any ordinal beyond 2 is treated as a programming error.
                    throw new IllegalArgumentException("wrong cat");
            }
            // The alert is reported only when a plate was bound and the model differs from the
            // last one seen. Rebinding the same category therefore reports once.
            if (invokeCategoryAlert && !viewModel.equals(categoryViewModel)) {
                reportCategoryAlert();
            }
            // The last model is stored even when no plate was shown, so a later plate with the
            // same model is not reported.
            categoryViewModel = viewModel;
        }
    }

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    @Inject
    ImageLoaderRepository imageLoaderRepository;

    @Inject
    AuthOperationExecutor authOperationExecutor;

    /**
     * A Google Pay result goes only to the payment delegate and returns early, skipping super and
     * onResultIntent. Every other request runs the cancel and OK switches, then both of those
     * calls.
     */
    @Override
    public void handleResult(RequestCode request, int resultCode, Intent data) {
        if (request == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            // Cancel results may carry no data, so every extra read in this branch checks for null
            // first and defaults to false.
            boolean retryOnError = (data != null) && data.getBooleanExtra("retry", false);
            switch (request) {
                case ATTACHMENTS_ACTIVITY:
                    // The message was deleted while attachments were open, so an error is shown
                    // and the screen is left instead of showing a missing message.
                    boolean mailDeleted = (data != null) && data.getBooleanExtra("mail_deleted", false);
                    if (mailDeleted) {
                        AppReporter.from(getContext())
                                .message()
                                .text(R.string.unable_to_load_message)
                                .error()
                                .show();
                        getActivity().onBackPressed();
                    }
                    break;
                case SAVE_TO_CLOUD:
                case SAVE_ATTACHMENTS_TO_CLOUD:
                    if (retryOnError) {
                        showUploadError();
                    }
                    break;
                case ADD_CONTACT:
                    // The sender contact is refreshed even on cancel, since it may have changed
                    // before the user backed out.
                    viewModel.refreshSenderContact(getMailMessageContent().getFrom());
                    break;
                case CHANGE_CATEGORY_WITH_FILTER:
                    // The category result is applied on both cancel and OK. The flag is true only
                    // for OK.
                    applyTransactionCategory(data, false);
                    break;
                case CONTACT_INFO:
                    refreshMailContent();
                    break;
                default:
                    break;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (request) {
                case SAVE_ATTACHMENT:
                    new FileBrowserIntentProcessorCompat().process(data, this);
                    break;
                case ADD_CONTACT:
                    onContactAdded();
                    break;
                case CHANGE_CATEGORY_WITH_FILTER:
                    applyTransactionCategory(data, true);
                    break;
                case UNSUBSCRIBE_MAIL:
                    updateFooter();
                    break;
                case CONTEXT_MENU:
                    onContextMenuItemClick(WebViewMenu.getSelectedItem(data));
                    break;
                case CANCEL_TRANSACTION:
                    String transactionId = data.getStringExtra("extra_tr_id");
                    attachGallery.process(new CancelMoneyTransactionProcessor(), transactionId);
                    break;
                case LETTER_REMINDER:
                    reminderDelegate.onReminderResult(data);
                    break;
                case GET_CLOUD_PATH_FOR_ATTACHES:
                    CloudFolderChooserFeature feature = Features.INSTANCE.find(CloudFolderChooserFeature.class);
                    // Without a registered folder chooser feature, the default cloud folder name
                    // from resources is used.
                    saveAttachmentsToCloud(feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save));
                    break;
                case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                    CloudFolderChooserFeature feature1 = Features.INSTANCE.find(CloudFolderChooserFeature.class);
                    saveAttachToCloudWithProgress(feature1 != null ? feature1.getFolderPath(data) : getString(R.string.cloud_folder_to_save),
                            (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
                    break;
                case MOVE_MAIL:
                    if (data != null) {
                        // -1 is the default when the extra is missing. Only non-negative folder
                        // ids reach the move analytics.
                        long folderTo = data.getLongExtra("extra_folder_to", -1L);
                        if (folderTo > -1L) {
                            MoveToAnalyticsManager.onMailMoved(requireContext(), folderTo);
                        }
                    }
                    break;
                case CHANGE_COLORED_LABELS:
                    coloredLabelsSections.applySelectedLabels(data);
                    break;
                default:
                    break;
            }
        }
        // These run after the switches, so subclasses and result listeners see every result except
        // Google Pay.
        super.handleResult(request, resultCode, data);
        onResultIntent(data);
    }

    /**
     * Never returns null. Before the header is known, the thread id is an empty string.
     */
    @Override
    @NotNull
    public String getThreadId() {
        // Read once into a local so the null check and the call use the same value.
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getThreadId();
    }

    /**
     * The constraint set is cloned from the live layout, so only the progress bar's top anchor
     * changes when it is applied.
     */
    @Override
    public void enableImagesLoading() {
        if (loadImagesView != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.gray_line_divider3, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);
            loadImagesView.setVisibility(View.GONE);
        }
        WebView view = webView;
        if (view != null) {
            // Both settings are needed. A WebView blocking network images will not fetch them even
            // when automatic loading is on.
            view.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Does nothing while detached or before the message container exists. The hosting activity
     * must implement ToolbarAnimatorFactory, or the cast throws.
     */
    public void initToolbarScrolling() {
        if (getActivity() != null && messageContainer != null) {
            toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolbarAnimator();
            ToolBarAnimator.InnerScrollListenerDelegate delegate = createInnerScrollListenerDelegate(getActivity());
            scrollRegistry.register(ScrollRegistry.Position.TOOLBAR,
                    new MailMessageContainerOnScrollListener(getActivity(), delegate));
            messageContainer.setClickListener(new MailMessageContainerClickListener(this));
            messageContainer.setToolbarAnimator(toolBarAnimator);
        }
    }

    @Override
    public void onDateTimePicked(Date date, Date pickedDate, String tag) {
        reminderDelegate.setReminderTime(pickedDate.getTime());
    }

    @Override
    public boolean tryShowNotificationPromo() {
        // Needs an attached activity and a first letter view. It returns true only when the plate
        // was actually shown.
        if (getActivity() != null && firstLetterView != null) {
            MailMessageContent content = messageContent;
            if (content != null && notificationPromoPlate.showIfNeeded(content.getId(), messageContent.isNewsletter())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes back only a loaded, non-null message.
     */
    public void updateStoredMessage() {
        if (isMessageLoaded()) {
            MailMessageContent content = messageContent;
            if (content != null) {
                commonDataManager.updateMessageContent(content);
            }
        }
    }

    @Override
    public void onPaymentDataReceived(@Nullable Bundle bundle) {
        paymentPlatesDelegate.processPaymentData(bundle);
    }

    /**
     * Each constant builds its address block on first use. initView creates the view only while
     * getView returns null, so repeated calls keep the existing block.
     */
    public enum LetterViewType {
        TO(R.string.mailbox_to) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.initToAddrBlock();
                }
            }

            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getLetterView();
            }
        },
        FROM(R.string.mailbox_from) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.initFromAddrBlock();
                }
            }

            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getFromAddrBlock();
            }
        },
        CC(R.string.mailbox_cc) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.initCcAddrBlock();
                }
            }

            @Override
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getCcLetterView();
            }
        };

        @StringRes
        private final int mLabelRes;

        LetterViewType(@StringRes int labelRes) {
            mLabelRes = labelRes;
        }

        @Nullable
        public abstract LetterView getView(MailViewFragment fragment);

        public abstract void initView(MailViewFragment fragment);

        @StringRes
        int getLabelRes() {
            return mLabelRes;
        }
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getPlateDelegate() {
        return plateDelegate;
    }

    /**
     * Every section uses the default footer delegate except BLANK_FRAME.
     */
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

        FooterSections(AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    private ToolBarAnimator toolBarAnimator;

    /**
     * New views go to the top of the container, just under the DKIM view if it is there. With
     * [dkim, A], adding B gives [dkim, B, A], so later views sit above earlier ones.
     */
    public void addViewToContainer(View view) {
        ViewGroup container = contentContainer;
        // the DKIM view, when present, stays first
        int offset = dkimDelegate.containsDkimView(container) ? 1 : 0;
        container.addView(view, offset);
    }

    protected View getCcAddrBlockTopDivider() {
        return ccAddrBlockDivider;
    }

    protected void findCcAddrBlockDivider() {
        ccAddrBlockDivider = contentContainer.findViewById(R.id.cc_addr_block_top_divider);
    }

    private View ccAddrBlockDivider;

    protected LetterView getCcLetterView() {
        return ccAddrBlock;
    }

    private LetterView firstLetterView;

    private ViewGroup contentContainer;

    private LetterView ccAddrBlock;

    private View contentView2;

    private NotificationPromoPlate notificationPromoPlate;

    /**
     * Does nothing without a web view. Otherwise the other content view is hidden and the
     * attachment gallery updated before the web view is shown.
     */
    void showWebView() {
        if (webView != null) {
            contentView2.setVisibility(View.GONE);
            updateAttachGalleryVisibility();
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void onUnsubscribeRequested() {
        updateFooter();
    }

    private class ChangeCategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * Reports the position the scroll is moving to, not where it was. With a current offset of
     * 300, dy of 50 and a max of 1000, it sends 350 of 1000. It sends nothing while no analytics
     * listener is set, but stays registered.
     */
    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            if (analyticsEventListener != null) {
                int scrollY = messageContainer.getScrollContainerY() + dy;
                int maxScrollY = view.getMaxScrollContainerY();
                sendScrollEvents(scrollY, maxScrollY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Option menu views are tracked only when the menu opens. The promo manager is told about both
     * opening and closing.
     */
    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                trackOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }
    }

    private class BodyImageSaveAsCallback implements SaveAsCallback {

        private final String bodyImageUrl;

        public BodyImageSaveAsCallback(String bodyImageUrl) {
            this.bodyImageUrl = bodyImageUrl;
        }

        /**
         * The image is always saved under the name attach.png. An access checker is built from the
         * current data manager on each save.
         */
        @Override
        public void saveTo(Uri uri) {
            String name = "attach.png";
            CommonDataManager dataManager = commonDataManager;
            MailboxAccessChecker accessChecker = new MailboxAccessChecker(getAppContext(),
                    dataManager.getMailboxContext(), dataManager);
            viewModel.saveBodyImage(getHeaderInfo().getAccountName(), bodyImageUrl, uri, name, accessChecker);
        }

    }

    private class AttachSaveAsCallback implements SaveAsCallback {

        private final AttachInformation attachInformation;

        AttachSaveAsCallback(AttachInformation attachInformation) {
            this.attachInformation = attachInformation;
        }

        @Override
        public void saveTo(Uri uri) {
            // The single attachment is wrapped in a list. The message id and account are read when
            // the save happens, not when the callback is created.
            viewModel.saveAttaches(Collections.singletonList(attachInformation), messageContent.getId(),
                    accountName, uri);
        }
    }

    private interface SaveAsCallback {
        void saveTo(Uri uri);
    }

    /**
     * Holds only the latest target. Setting an attachment replaces a body image and the other way
     * round. Saving before either is set does nothing.
     */
    private class SaveAsActionConfiguration {

        private SaveAsCallback callback;

        void setAttachInformation(AttachInformation attachInformation) {
            callback = new AttachSaveAsCallback(attachInformation);
        }

        void setBodyImageUrl(String bodyImageUrl) {
            callback = new BodyImageSaveAsCallback(bodyImageUrl);
        }

        void save(Uri uri) {
            // Copied to a local so the null check and the call see the same callback.
            SaveAsCallback callback = this.callback;
            if (callback != null) {
                callback.saveTo(uri);
            }
        }

    }

    /**
     * Ignores the url passed to evaluate and always returns the second element of the pair. If the
     * first element is true, abort() turns true once evaluate has run, and stays true. Before any
     * evaluate call, abort() is false. The first element is unboxed, so it must not be null.
     */
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {

        private boolean aborted;
        private final Pair<Boolean, String> policyPair;

        public LoadingPolicyEvaluator(Pair<Boolean, String> policyPair) {
            this.policyPair = policyPair;
        }

        @Override
        public String evaluate(String url) {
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
}
