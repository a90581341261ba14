package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGalleryImpl;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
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
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;

/**
 * Fragment that shows one mail message. Its plate, calendar, phishing and gallery delegates are
 * created in onAttach. Saved state is restored into them in onCreate, which relies on onAttach
 * having run first.
 */
@AndroidEntryPoint
@SuppressLint("ValidFragment")
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>
        , GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
        DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private ViewGroup attachContainer;
    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;
    private View expandableView;
    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;
    private MailViewListener mailViewListener;
    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;
    private MailViewImagePresenter imagePresenter;
    private CommonDataManager commonDataManager;
    private MailApplication mailApplication;
    private MailWebView webView;
    private ViewHidingHelper viewHidingHelper;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    @Nullable
    private MailMessageContent messageContent;
    private MailViewViewModel viewModel;
    private boolean imagesAllowed;
    private TranslateSection translateSection;
    private LetterReminderDelegate reminderDelegate;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private DkimDelegate dkimDelegate;
    private AttachGallery attachGallery;
    private ViewModelObtainer viewModelObtainer;
    private ViewGroup contentContainer;
    private AbstractPlateDelegate primaryPlateDelegate;
    private MailFooter footer;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private String mailId;
    private AbstractPlateDelegate quaternaryPlateDelegate;
    private AbstractPlateDelegate plateDelegate;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailCalendarMLEventDelegate calendarMlEventDelegate;
    private TaxiDelegate taxiDelegate;
    private boolean imagesLoaded;
    private PhishingViewDelegate phishingDelegate;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private TrustedMailViewDelegate trustedMailDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private PushPromoViewDelegate pushPromoDelegate;
    private NotificationPromoPlate notificationPromoPlate;
    private View contentView;
    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    private LinearLayout bodyContainer;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    /**
     * Null until an attachment is selected or restored from saved state.
     */
    private AttachInformation attachInformation = null;
    /**
     * Used to defer work onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MailContentDivider contentDivider = new MailContentDivider();
    private ColoredLabelsSections coloredLabelsSections = null;
    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    public void addContact() {
        Permission permission = Permission.READ_CONTACTS;
        // Without the permission, the contact is not added here; a permission request is issued
        // instead. The analytics event is sent on both paths.
        if (permission.isGranted(getActivity())) {
            performAddContact();
        } else {
            permissionListener.request(permission);
        }
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    public void showNotificationDisabledMessage() {
        AppReporter.from(getAppContext())
                .notification()
                .message(R.string.disable_action_notification)
                .build()
                .show();
    }

    @Override
    public void sendMailTo(String email) {
        Intent intent = WriteActivity.createSendIntent(getContext(), Intent.ACTION_SEND)
                .setClass(getActivity(), SharingActivity.class)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        startActivity(intent);
    }

    @NonNull
    @Override
    public TrustedMailViewDelegate getTrustedMailDelegate() {
        return trustedMailDelegate;
    }

    public void forward() {
        // When the folder lacks the forward grant, the user only sees a notice. No compose screen
        // opens and no analytics event is sent.
        if (!hasFolderGrant(GrantsEnum.FORWARD)) {
            showNotificationDisabledMessage();
            return;
        }
        Intent intent = WriteActivity.createIntentForAction(getContext(), R.string.action_forward);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.trackMessageActionWithThread("Forward", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    protected View getContentLayout() {
        return contentView;
    }

    @Keep
    @NonNull
    public String getAccount() {
        // The field is copied into a local so the null check and the read see the same value. When
        // there is no header yet, the account is the empty string.
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getAccountName();
    }

    @Override
    public long getFolderId() {
        // Returns -1 when no header info is loaded yet.
        final HeaderInfo headerInfo = this.headerInfo;
        return headerInfo == null ? -1L : headerInfo.getFolderId();
    }

    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
        // Malformed payments JSON is logged and yields null instead of propagating the exception.
        try {
            return MailPaymentsMetaUtils.parse(getPaymentsMeta());
        } catch (JSONException e) {
            LOG.w("Getting MailPaymentsMeta failed!", e);
            return null;
        }
    }

    @Nullable
    @Override
    public String getSubject() {
        return headerInfo != null ? headerInfo.getSubject() : null;
    }

    @Override
    public void refreshPaymentPlates() {
        paymentPlatesDelegate.refresh();
    }

    @Override
    public void onWriteStoragePermissionDenied() {
        // The toast appears only when the permission can no longer be requested. After an ordinary
        // denial nothing is shown, so the request can be made again.
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
        }
    }

    protected String getProtectedFolderMessage() {
        // Requires getHeaderInfo() to return a header.
        final long folderId = getHeaderInfo().getFolderId();
        final FoldersManager foldersManager = commonDataManager.getFoldersManager();
        final ContextualMailBoxFolder folder = foldersManager.getFolder(new AccessCallBackHolder(getAccessErrorDelegate(), null), folderId);
        String displayFolderName = folder != null ? folder.getName(getActivity()) : null;

        // The generic text is used when the folder is not found or has no display name.
        return displayFolderName == null ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, displayFolderName);
    }

    @Override
    public void onRetry() {
        renderMailBody();
    }

    @Override
    public void refreshMailContent() {
        // A header built from the loaded content is preferred. The stored header info is the
        // fallback until the content arrives.
        setFromAddr(messageContent != null ? buildHeaderInfo(messageContent) : headerInfo);
        ensureHiddenBlock();
    }

    @Override
    public void onAttachMoneyReceived(@NotNull Collection<AttachMoney> collection) {
        setAttachMoney(collection);
        updateGallery();
    }

    protected WebView getWebView() {
        return webView;
    }

    @Override
    public void onAttachClick(int position) {
        // Clicks that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            openAttach((AttachInformation) attachGallery.getItem(position), position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageIdOrEmpty(), getAccount());
        }
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.convert(getHeaderInfo(), getAppContext());
    }

    protected void refreshViewModel(boolean force) {
        viewModel.update(headerInfo, force);
    }

    @Override
    public void onPhishingChecked() {
        // The phishing mark is keyed by the message id, so headerInfo must be set.
        PhishingProvider.markChecked(getContext(), headerInfo.getMailMessageId());
        refreshMailContent();
    }

    @Override
    public MailFooter createFooter(MailInfo owner, View.OnClickListener delegate) {
        // One footer instance is created lazily and then reused, and it is rebound to the new
        // owner on every call.
        if (footer == null) {
            footer = new MailFooter(getContext());
        }
        footer.bind(owner, delegate);
        return footer;
    }

    @Override
    public void showAttachActionsDialog(@NonNull List<? extends AttachDialogItem> items, AttachInformation info) {
        List<CharSequence> names = new ArrayList<>();
        for (AttachDialogItem item : items) {
            names.add(item.getItemTitle(getContext()));
        }

        final Runnable actionJobs[] = buildAttachActions(info);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(info.getFullName());

        // The tapped index is used directly as an index into actionJobs. buildAttachActions must
        // therefore return one action per dialog item, in the same order as items.
        builder.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionJobs[which].run();
            }
        });

        builder.show();
    }

    @Override
    public void removeAttachView(@NotNull View view) {
        attachContainer.removeView(view);
        // Once the last attachment view is removed, the container is hidden so that it takes no
        // space.
        if (attachContainer.getChildCount() == 0) {
            attachContainer.setVisibility(View.GONE);
        }
    }

    // Keeps the view inside the middle third of the screen
    public void scrollToViewIfNeeded(@NonNull final View view) {
        if (isDescendantOf(view, getMessageContainer())) {
            final int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            // Worked example: heightPixels 1920 gives lowerBound 640 and upperBound 1280. A view
            // top at 300 scrolls by -340, and a view top at 1500 scrolls by 220. Views outside the
            // message container are never scrolled.
            int lowerBound = getAppContext().getResources().getDisplayMetrics().heightPixels / 3;
            int upperBound = 2 * lowerBound;
            if (locationOnScreen[1] < lowerBound) {
                getMessageContainer().scrollBy(0, locationOnScreen[1] - lowerBound);
            } else if (locationOnScreen[1] > upperBound) {
                getMessageContainer().scrollBy(0, locationOnScreen[1] - upperBound);
            }
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Requires headerInfo to be non-null; a click or check before the header is set throws.
        return mailViewListener.isMailShown(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    @Override
    public void removeBottomView(@NotNull View view) {
        bodyContainer.removeView(view);
    }

    @Override
    public void setDatePickerVisible(boolean visible) {
        DatePickerController.onVisibilityChanged(this, visible);
    }

    @Nullable
    @Override
    public HeaderInfo getMailHeaderInfo() {
        return headerInfo;
    }

    @Override
    public void onRetryLoad() {
        deleteOrMoveToTrash();
    }

    @Override
    public void onLayoutReady() {
        // Posting to the main looper runs the reset on the UI thread, after the current callback
        // has returned, whichever thread calls this.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.resetWebViewFromAmp();
            }
        });
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getHeaderPlateDelegate() {
        return quaternaryPlateDelegate;
    }

    @Override
    public void showLoadingContent() {
        applyStateChange(State.LOADING_CONTENT);
    }

    public void showMoveDialog() {
        ResultReceiverDialog folderSelectDialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder,
                createEditorFactory(),
                createUndoFabric(),
                new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(),
                FolderGrantsManager.getFolderGrants(getHeaderInfo().getFolderId()), getHeaderInfo().getFolderId(), 500014L);
        folderSelectDialog.setRequestCode(RequestCode.MOVE_DIALOG);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved,
        // without throwing. The dialog can then be lost if the activity is recreated.
        getFragmentManager()
                .beginTransaction()
                .add(folderSelectDialog, "FOLDER_SELECTION_DIALOG")
                .commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("Move", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    protected boolean updateHeaderVisibility(boolean toolbarVisible) {
        webView.invalidate();
        // The header is toggled only when its visibility disagrees with the toolbar. When they
        // already match, this returns false and nothing changes.
        boolean headerVisibility = expandableView.getVisibility() == View.VISIBLE;
        if (headerVisibility && !toolbarVisible) {
            return viewHidingHelper.hide();
        } else if (!headerVisibility && toolbarVisible) {
            return viewHidingHelper.show();
        }

        return false;
    }

    @NonNull
    @Override
    public ParentModeratePlateViewDelegate getParentModerateDelegate() {
        return parentModerateDelegate;
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getFooterPlateDelegate() {
        return tertiaryPlateDelegate;
    }

    public void showUnsubscribeDialog() {
        ResultReceiverDialog unsubscribeCompleteDialog = createOperationDialog(createEditorFactory());
        unsubscribeCompleteDialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        // The dialog is added the same way as the move dialog, so the call does not throw after
        // state has been saved.
        getFragmentManager()
                .beginTransaction()
                .add(unsubscribeCompleteDialog, "UnsubscribeCompleteDialog")
                .commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("Unsubscribe", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    public void toggleImportantFlag() {
        // The grant is checked before the flag state, so a folder without the grant never changes
        // the flag. Requires headerInfo to be non-null.
        if (!hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showNotificationDisabledMessage();
            return;
        }
        if (headerInfo.isFlagged()) {
            markUnflagged();
        } else {
            markFlagged();
        }
    }

    @Override
    public void printContent(@Nullable MailMessageContent content) {
        // Printing is skipped silently when there is no content.
        if (content == null)
            return;

        new PdfPrinter(getAppContext(), content).print(pdfPrintWebViewClient);
    }

    @NonNull
    @Override
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingDelegate;
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    @Override
    public void onActionModeFinished() {
        updateContainerPadding(false);
    }

    @Override
    public void onActionModeStarted() {
        updateContainerPadding(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        final FragmentActivity activity = requireActivity();

        // The obtainer is created first because the calendar delegates and the translate section
        // take it.
        viewModelObtainer = new ViewModelObtainer(this, this, null);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        getInnerScrollListenerDelegate(activity).setShowRule(getShowRule());
        final PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();

        // The payment plates delegate must be built before the other plate delegates, because its
        // presenter factory is passed to all five of them.
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(
                this,
                requireActivity(),
                InteractorObtainers.from(this),
                getErrorDelegate(activity),
                authOperationExecutor);

        final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory = paymentPlatesDelegate.getPresenterFactory();

        primaryPlateDelegate = plateDelegatesFactory.createPrimaryPlateDelegate(
                this,
                this,
                requireActivity(),
                this,
                paymentPlatesPresenterFactory);
        secondaryPlateDelegate = plateDelegatesFactory.createSecondaryPlateDelegate(
                this,
                this,
                requireActivity(),
                paymentPlatesPresenterFactory);
        tertiaryPlateDelegate = plateDelegatesFactory.createTertiaryPlateDelegate(
                this,
                this,
                requireActivity(),
                paymentPlatesPresenterFactory);
        quaternaryPlateDelegate = plateDelegatesFactory.createQuaternaryPlateDelegate(
                this,
                this,
                requireActivity(),
                paymentPlatesPresenterFactory);
        plateDelegate = plateDelegatesFactory.createPlateDelegate(
                this,
                this,
                requireActivity(),
                this,
                paymentPlatesPresenterFactory);

        phishingDelegate = new PhishingViewDelegate(requireActivity(), this, this);
        parentModerateDelegate = new ParentModeratePlateViewDelegate(requireActivity(), this, this, getAppConfiguration().getParentModerateConfig().getPlateSettings());
        trustedMailDelegate = new TrustedMailViewDelegate(requireActivity(), this, this);
        taxiDelegate = plateDelegatesFactory.createTaxiDelegate(this);
        Configuration.AttachSafetyPlate plate = getAppConfiguration().getAttachConfig().getSafetyPlate();
        // The gallery has to exist before the invite delegate is created, since that delegate
        // receives it.
        attachGallery = new AttachGalleryImpl(new AttachOpenHandler(this),
                new AttachShareHandler(this),
                new AttachSaveHandler(this),
                new AttachDeleteHandler(this),
                MailAppDependencies.analytics(requireContext()),
                plate,
                new BandwidthConstants(this));
        calendarInviteDelegate = calendarDelegatesFactory.createInviteDelegate(requireActivity(), this,
                viewModelObtainer,
                this, this, attachGallery);
        calendarMlEventDelegate = calendarDelegatesFactory.createMlEventDelegate(requireActivity(), this, viewModelObtainer, this, this);
        LOG.d("onAttach");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelObtainerKt.getViewModel(this, MailViewViewModel.class, this, getErrorDelegate(requireActivity()));
        // Images start disallowed on a fresh open and count as allowed only when the fragment is
        // recreated from saved state. The same flag is handed to the toolbar promo manager below.
        imagesAllowed = savedInstanceState != null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final Context context = getContext();
        imagePresenter = createImagePresenter(new ImageLoaderModeManagerImpl(preferences, context), this);
        final MailAppAnalytics analytics = MailAppDependencies.analytics(requireContext().getApplicationContext());
        categoryFeedbackDelegate = new MailCategoryFeedbackViewDelegate(requireActivity(),
                preferences,
                analytics,
                this,
                this,
                ViewModelObtainerKt.obtainer(this), getLifecycleScopeOwner());
        pushPromoDelegate = new PushPromoViewDelegate(requireActivity(),
                analytics,
                this,
                this,
                ViewModelObtainerKt.obtainer(this), getAppConfiguration());
        if (savedInstanceState != null) {
            // This key holds the attachment selected before recreation. It is null if none was
            // saved.
            attachInformation = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));
            // The image loader state may be absent, so it is restored only when present.
            final MailViewImagePresenterImpl.State state = (MailViewImagePresenterImpl.State) savedInstanceState.getParcelable("extra_image_loader_state");
            if (state != null) {
                imagePresenter.restoreState(state);
            }

            // The plate delegates already exist here because onAttach builds them and runs before
            // onCreate. Restoring their state before onAttach has built them would throw a
            // NullPointerException.
            primaryPlateDelegate.onRestoreState(savedInstanceState);
            secondaryPlateDelegate.onRestoreState(savedInstanceState);
            tertiaryPlateDelegate.onRestoreState(savedInstanceState);
            quaternaryPlateDelegate.onRestoreState(savedInstanceState);
            plateDelegate.onRestoreState(savedInstanceState);
            // Header info comes from the bundle only on recreation. On a fresh create it keeps
            // whatever value the field already holds.
            headerInfo = (HeaderInfo) savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = (HeaderInfoState) savedInstanceState.getParcelable("extra_header_info_state");
        }

        initDarkTheme(savedInstanceState);

        // The application context is cast to MailApplication, so this assumes the app's
        // Application subclass is MailApplication.
        mailApplication = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, imagesAllowed);
        dialogPromoManager = DialogPromoManager.Companion.create(getAppContext());
        commonDataManager = CommonDataManager.from(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getAppContext());
        readArguments();
        // Options menu participation is enabled before the menu is rebuilt at the end of onCreate.
        setHasOptionsMenu(true);
        reminderDelegate = new LetterReminderDelegate(this);
        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, commonDataManager, analytics, commonDataManager.getCalendarRepository());
        dkimDelegate = new DkimDelegate(getActivity(), getAppConfiguration());
        // The message id is captured once, at this point, after saved state has been restored and
        // readArguments has run. Moving this line earlier would capture the id before either of
        // them.
        translateSection = new TranslateSection(this, this, viewModelObtainer, getMailMessageIdOrEmpty(), getLifecycleScopeOwner(), preferences);
        Configuration.ColoredTagsConfig config = getAppConfiguration().getColoredTagsConfig();
        final DividerVisibilityListener listener = new DividerVisibilityListener(contentDivider);
        coloredLabelsSections = new ColoredLabelsSections(this, config, listener);
        rebuildOptionsMenu();
        processDeeplinkSmartReplies();
    }
}
