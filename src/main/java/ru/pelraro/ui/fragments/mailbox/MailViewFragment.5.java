package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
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
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;

@SuppressLint("ValidFragment")
@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);
    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    private static final class FragmentsFactory {

        private static MailViewFragment create(@NotNull HeaderInfo headerInfo) {
            // Fragments built through newInstance are always marked as not primary.
            return createFragmentWithArguments(headerInfo, false);
        }

        private static MailViewFragment createByFolder(HeaderInfo headerInfo) {
            MailViewFragment fragment;
            // Only a header whose folder id is exactly 500000 gets MailViewSentFragment. A null
            // header, or any other folder, gets the base fragment.
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                fragment = new MailViewSentFragment();
            } else {
                fragment = new MailViewFragment();
            }
            return fragment;
        }

        /**
         * The concrete class is chosen first and then handed the bundle, so both subclasses read
         * the same "extra_mail_header_info" and "extra_is_primary_fragment" keys.
         */
        private static MailViewFragment createFragmentWithArguments(@NotNull HeaderInfo headerInfo, boolean isPrimaryFragment) {
            Bundle args = new Bundle();
            args.putParcelable("extra_mail_header_info", headerInfo);
            args.putBoolean("extra_is_primary_fragment", isPrimaryFragment);

            final MailViewFragment fragment = createByFolder(headerInfo);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Debug logging only. It reads the fields as they are and tolerates null collections.
     */
    private void logAttachmentState() {
        StringBuilder stringBuilder = new StringBuilder("setAttachments: ");

        stringBuilder.append("mAttachCount = ").append(attachCount);
        if (attachments != null) {
            stringBuilder.append("mAttachments.size() = ").append(attachments.size());
        } else {
            stringBuilder.append("mAttachments = null");
        }

        stringBuilder.append("; ");
        if (attachLinks != null) {
            stringBuilder.append("mAttachLink.size() = ").append(attachLinks.size());
        } else {
            stringBuilder.append("mAttachLink = null");
        }

        stringBuilder.append("; ");
        if (cloudAttachments != null) {
            stringBuilder.append("mAttachsCloud.size() = ").append(cloudAttachments.size());
        } else {
            stringBuilder.append("mAttachsCloud = null");
        }

        if (cloudStockAttachments != null) {
            stringBuilder.append("mAttachCloudStock.size() = ").append(cloudStockAttachments.size());
        } else {
            stringBuilder.append("mAttachCloudStock = null");
        }

        stringBuilder.append("; ").append("mFrom = ").append(accountName).append(";");
        LOG.d(stringBuilder.toString());
    }

    private void markSpam() {
        // The undo string provider is built for one mail. Analytics is tracked as soon as the
        // dialog is added, not when the user confirms.
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.newInstance(createEditorFactory(), isSmartReplyAllowed(), new MailsUndoStringProvider(1), createUndoFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager().beginTransaction().add(dialog, "MarkSpam").commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("MarkSpam", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    // Drops the AMP page and renders the regular mail body instead
    private void fallbackFromAmp() {
        // The field is copied to a local and null-checked, so a missing web view skips the switch
        // entirely. Loading is stopped before about:blank so an in-flight AMP load cannot replace
        // the blank page.
        try {
            WebView view = webView;
            if (view != null) {
                view.stopLoading();
                webView.getSettings().setMixedContentMode(getReadStateFlag());
                webView.loadUrl("about:blank");
                // Cleared before the regular body is rendered, so the flag matches the page about
                // to load.
                ampLoaded = false;
                renderMailBody();
            }
        } catch (RuntimeException e) {
            LOG.e("Web view init error on switch from amp", e);
            handleWebViewError();
        }
        // Reported whether the switch succeeded, threw, or was skipped because the web view was
        // null.
        MailAppDependencies.analytics(getAppContext()).ampLoadingError();
    }

    public static Collection getFragmentAttachments(MailViewFragment fragment) {
        return fragment.getAttaches();
    }

    private Collection<AttachInformation> collectAllAttachments() {
        // All four collections must be non-null here, because the ArrayList copy and addAll throw
        // NullPointerException on null. Money attachments are left out, unlike in updateGallery.
        ArrayList<AttachInformation> all = new ArrayList<>(attachments);
        all.addAll(attachLinks);
        all.addAll(cloudAttachments);
        all.addAll(cloudStockAttachments);
        return all;
    }

    private void applyTransactionCategory(Intent data, boolean show) {
        MailItemTransactionCategory transactionCategory = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
        // A missing extra means no category was picked, so the stored category is reset rather
        // than set to null.
        if (transactionCategory == null) {
            CommonDataManager.from(getContext()).resetTransactionCategory(getHeaderInfo3().getMailMessageId(), show);
        } else {
            CommonDataManager.from(getContext()).setTransactionCategory(transactionCategory, getHeaderInfo3().getMailMessageId(), show);
        }
    }

    private void reportCategoryAlert() {
        final IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        String isThreadEnabled = evaluator.evaluate(null);
        final String type = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
        // The evaluator runs before abort() is checked. The analytics event is sent only when
        // abort() returns false.
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertView(isThreadEnabled, type);
        }
    }

    private MailFooterState getFooterState() {
        final Context context = getContext();
        // Unsubscribe takes priority over fast reply. With no context, only the fast-reply check
        // is made.
        if (context != null && new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent)) {
            return MailFooterState.UNSUBSCRIBE;
        } else if (canShowFastReply()) {
            return MailFooterState.ADD_CONTACT;
        }
        return MailFooterState.DISABLED;
    }

    /**
     * Requires headerInfo to be non-null. The placeholder is only ever made visible here, never
     * hidden.
     */
    private void showEmptyState(boolean isIndefiniteWorkingMode) {
        setStatusMessage(null);
        showWebView();
        dismissProgressDialog2();
        contentView3.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        if (isIndefiniteWorkingMode) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        mailViewListener.onMailLoadFailed(headerInfo.getMailMessageId());
        // Runs after showWebView, so the web view ends up hidden while the empty view is shown.
        webView.setVisibility(View.GONE);
    }

    private void reportFinesUrlView() {
        MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
    }

    private void onMessageLoaded() {
        // Does nothing until both the content and the views exist. A missing subjectView means the
        // view hierarchy is not created yet.
        if (messageContent == null) {
            return;
        }
        if (subjectView == null) {
            return;
        }
        LOG.d("loaded messageContent = " + messageContent.getId());
        HeaderInfo headerInfo = buildHeaderInfo(messageContent);
        bindHeader(headerInfo);
        // Attachments load only with the VIEW_ATTACHMENT folder grant. The body is rendered either
        // way.
        if (hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT)) {
            loadAttachments();
        }
        renderMailBody();
        toolbarPromoManager.onResolutionChanged(rebuildOptionsMenu());
        saveMessageIfPossible();
    }

    private List<String> extractSmartReplies(List<SmartReply> replyList) {
        List<String> smartReplies = new ArrayList<>();
        // Keeps the order of the incoming replies. An empty list gives an empty result.
        for (SmartReply reply : replyList) {
            smartReplies.add(reply.getSmartReplyContent());
        }
        return smartReplies;
    }

    private void saveAttachToCloud(@NonNull Attach attach) {
        final CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
        final boolean isSaveFolderChooserEnabled = getConfiguration2().getCloudSettings().isSaveFolderChooserEnabled();
        // Without the chooser feature, or with the chooser disabled in cloud settings, the save
        // goes straight to the default cloud folder string.
        if (cloudFolderChooserFeature == null || !isSaveFolderChooserEnabled) {
            saveAttachToCloudWithProgress(getString(com.my.mail.R.string.cloud_folder_to_save), attach);
        } else {
            Intent i = cloudFolderChooserFeature.createChooserIntent(requireContext());
            // Carries the attach through the chooser so the result for
            // GET_CLOUD_PATH_FOR_ONE_ATTACH knows what to save. The cast throws ClassCastException
            // if the Attach is not Serializable.
            i.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startActivityForResultSafely(i, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        }
    }

    private void toggleDarkMode() {
        try {
            // Both flags change before the web view call, so they stay changed if toggleDarkTheme
            // throws.
            customThemeInMail = true;
            darkThemeEnabled = !darkThemeEnabled;
            webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
            rebuildOptionsMenu();
            MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
        } catch (RuntimeException e) {
            LOG.e("Web view init error on toggle dark mode", e);
            handleWebViewError();
        }
    }

    private Context getAppContext() {
        return mailApplication;
    }

    private boolean hasColoredLabels() {
        return headerInfo != null && !headerInfo.getColoredLabels().isEmpty();
    }

    private void markFlagged() {
        viewModel.mark(createEditorFactory(), MarkOperation.FLAG_SET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkFlag", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    private void saveFileToCloud() {
        final CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
        final boolean isSaveFolderChooserEnabled = getConfiguration2().getCloudSettings().isSaveFolderChooserEnabled();
        if (cloudFolderChooserFeature == null || !isSaveFolderChooserEnabled) {
            saveAttachmentsToCloud(getString(com.my.mail.R.string.cloud_folder_to_save));
        } else {
            final Intent intent = cloudFolderChooserFeature.createChooserIntent(requireContext());
            startActivityForResultSafely(intent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        }
        MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
    }

    private boolean hasReplacedSignature() {
        MailMessageContent content = getMailMessageContent();
        return content != null && content.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    private void markAsRead2() {
        viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkRead", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    private void saveAllAttachments() {
        if (messageContent != null) {
            final Context context = getContext();
            // When the fragment is detached, nothing is downloaded and no analytics event is sent.
            if(context == null) {
                return;
            }
            MailAppDependencies.analytics(getContext()).messageAttachAction("SaveAll_Msg");
            Uri destination = DestinationToDownloads.getUri(context);
            viewModel.downloadAll(collectAllAttachments(),
                    getHeaderInfo3().getMailMessageId(), accountName, destination);
        }
    }

    private boolean addPlateView(@NotNull View plateView, ViewGroup containerView) {
        try {
            // A view that already has a parent makes addView throw IllegalStateException, so the
            // view is detached first. Any failure is logged, tracked and reported as false instead
            // of crashing.
            ViewParent viewParent = plateView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(plateView);
            }
            containerView.addView(plateView);
            return true;
        } catch (Exception e) {
            LOG.e("Unable to add payment plate", e);
            MailViewFragmentErrorTracker.track(e, getContext(), lifecycleLogger.getHistory());
            return false;
        }
    }

    private void showUploadError() {
        // The plural form follows the message's attach count.
        String message = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unable_to_upload, getMailMessageContent().getAttachCount());
        SnackbarParams builder = new SnackbarParams()
                .setText(message)
                .setAction(getString(com.my.mail.R.string.retry),
                        saveToCloudConfiguration.asClickListener())
                .setDuration(1500);
        showSnackbar(builder);
    }

    private int getAttachCount2() {
        return attachCount;
    }

    private boolean isSingleMessageView() {
        return headerInfo != null && !headerInfo.isComparableWithMailMessage() && !headerInfo.hasMultipleMessages();
    }

    private void markUnflagged() {
        viewModel.mark(createEditorFactory(), MarkOperation.FLAG_UNSET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkUnflag", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    private void saveAsPdf() {
        viewModel.saveAsPdf(getMailMessageIdOrEmpty(), getHeaderInfo3().getFolderId(), DirectoryRepository.getDirectory(getAppContext()),new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager));
        emailsActionAnalytics.trackMessageActionWithThread("SaveAsPdf", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    private void updateGallery() {
        List galleryInformation = new ArrayList<>();
        // The gallery shows the same four kinds in the same order as collectAllAttachments,
        // followed by money attachments converted to view models.
        galleryInformation.addAll(attachments);
        galleryInformation.addAll(attachLinks);
        galleryInformation.addAll(cloudAttachments);
        galleryInformation.addAll(cloudStockAttachments);
        galleryInformation.addAll(MoneyToViewModelConverter.convert(moneyAttachments));
        attachGallery.setAttachments(galleryInformation);
    }

    /**
     * One action per entry, all for the same attachment, in this order: download, save as, open,
     * share, save to cloud.
     */
    private Runnable[] buildAttachActions(AttachInformation attachInformation) {
        return new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        final Context context = getContext();
                        if(context == null) {
                            return;
                        }
                        Uri uri = DestinationToDownloads.getUri(context);
                        viewModel.downloadAttachments(Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                accountName,
                                uri
                        );
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // Stored before the download starts, so the save-as flow knows which
                        // attachment it belongs to.
                        saveAsConfiguration.setAttach(attachInformation);
                        downloadAttachmentWithType(attachInformation.getFullName(), attachInformation.getContentType());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.openAttachments(Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom(),
                                attachInformation.getContentType()
                        );
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.shareAttachments(Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom()
                        );
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // Throws ClassCastException for AttachInformation types other than Attach.
                        saveAttachToCloud((Attach) attachInformation);
                        MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
                    }
                }
        };
    }

    private boolean isLoaderActive() {
        // Active means a loader with id 7 is registered with this fragment's LoaderManager.
        return getLoaderManager().getLoader(7) != null;
    }

    private void markUnread() {
        viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_SET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkUnread", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo3(), getMailMessageContent());
    }

    private AttachHolder createAttachHolder(int index, AttachInformation info) {
        return new AttachHolder(info, getPreviewInfoAt(info, index), true);
    }

    private boolean hasMoneyAttachments() {
        // Money attachments count only once loading has finished and the list is not empty.
        return !moneyAttachments.isEmpty() && !moneyLoading;
    }

    private void saveAttachToCloudWithProgress(@NonNull String destFolder, @NonNull Attach attach) {
        // The shared "SAVE_ATTACH_TO_CLOUD" tag allows only one progress dialog at a time, whether
        // for a single attach or for the whole message. A second request while one is showing is
        // dropped.
        if ((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            saveToCloudConfiguration.prepareAttachSave(destFolder, attach);
            ResultReceiverDialog saveToCloudProgress = SaveAllAttachToCloudProgress.forAttach(getResources(), attach, destFolder);
            saveToCloudProgress.setResultTarget(this, RequestCode.SAVE_TO_CLOUD);
            // commitAllowingStateLoss lets this run after the state is saved, at the cost that the
            // dialog may not be restored.
            getFragmentManager().beginTransaction().add(saveToCloudProgress, "SAVE_ATTACH_TO_CLOUD")
                    .commitAllowingStateLoss();
        }
    }

    private void addContact2() {
        MetaContact metaContact = resolveMetaContact();
        if (metaContact == null) {
            return;
        }
        // Without READ_CONTACTS nothing happens.
        if (Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, metaContact.getEmail());
            // Name and phone are added only when non-empty. The email is always added.
            if (!TextUtils.isEmpty(metaContact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, metaContact.getName());
            }
            if (!TextUtils.isEmpty(metaContact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, metaContact.getPhone());
            }
            // Asks the contacts editor to close after saving, so control comes back with the
            // ADD_CONTACT result.
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForResultSafely(intent, RequestCode.ADD_CONTACT);
        }
    }

    private Collection<AttachMoney> getMoneyAttachments() {
        return moneyAttachments;
    }

    private boolean isSmartReplyShown2() {
        return footerConfiguration.isSectionShown(FooterSections.SMART_REPLY);
    }

    /**
     * Footer sections each supply their own delegate. BLANK_FRAME uses BlankFrame and every other
     * section uses Default.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.create(headerInfo);
    }

    private void saveAttachmentsToCloud(String destFolder) {
        // Only attaches with ATTACHMENT disposition can be saved. Without any, an error notice is
        // shown instead of the progress dialog.
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String message = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
            // Uses the message's total attach count for the plural, not the count of savable
            // attaches.
            AppReporter.from(getActivity()).notifier().text(message).error().show();
        } else if ((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            saveToCloudConfiguration.prepareLinkSave(destFolder);
            ResultReceiverDialog saveToCloudProgress = SaveAllAttachToCloudProgress.forMessage(getResources(), messageContent, destFolder);
            saveToCloudProgress.setResultTarget(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
            getFragmentManager().beginTransaction().add(saveToCloudProgress, "SAVE_ATTACH_TO_CLOUD")
                    .commitAllowingStateLoss();
        }
        // Sent in every branch, including the error case and when a save is already running.
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    private void updateContainerPadding(boolean isFadeToolbar) {
        // Skipped until both the container and the listener exist. Only the top padding changes,
        // and the web view is asked to re-layout to match.
        if (contentContainer != null && mailViewListener != null) {
            int paddingTop = mailViewListener.getTopPadding(isFadeToolbar);
            contentContainer.setPadding(contentContainer.getPaddingLeft(), paddingTop, contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
            webView.requestLayout();
        }
    }
    /**
     * Holds the last prepared save, so the retry action in showUploadError can repeat it.
     */
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private Collection<AttachMoney> moneyAttachments = new ArrayList<>();
    private MailWebView webView;
    private CommonDataManager commonDataManager;
    private MailApplication mailApplication;
    private ViewGroup contentContainer;
    private TextView subjectView;
    private MailViewListener mailViewListener;
    private String accountName;
    private MailViewViewModel viewModel;
    private boolean darkThemeEnabled;
    private boolean customThemeInMail;
    private boolean moneyLoading;
    private boolean ampLoaded;
    private HeaderInfo headerInfo;
    @Nullable
    private MailMessageContent messageContent;
    private Collection<Attach> attachments;
    private int attachCount;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> cloudAttachments;
    private Collection<AttachCloudStock> cloudStockAttachments;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private ToolbarPromoManager toolbarPromoManager;
    private View contentView3;
    private View emptyView;
    private View placeholderView;
    private AttachGallery attachGallery;
    /**
     * Holds the attachment picked for "save as" between the action and the download with type.
     */
    private final SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
}
