package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachIntent;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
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
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.UriUtils;

/**
 * This fragment shows a single mail. It forwards lifecycle callbacks to a State object and
 * delegates plates, attachments, printing and toolbar actions to helpers.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {
    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private MailViewListener mailViewListener;
    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;
    private MailViewImagePresenter imagePresenter;
    private CommonDataManager commonDataManager;
    private boolean darkThemeEnabled;
    private boolean customThemeInMail;
    private MailWebView webView;
    private ViewHidingHelper viewHidingHelper;
    @Nullable
    private MailMessageContent messageContent;
    private PdfPrintAdapter pdfPrintAdapter;
    private MailViewViewModel viewModel;
    private TranslateSection translateSection;
    private OnMenuListener menuListener;
    private LetterReminderDelegate letterReminderDelegate;
    private RelativeLayout bottomRelativeLayout;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private AttachGallery attachGallery;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private String accountName;
    private AbstractPlateDelegate quaternaryPlateDelegate;
    private AbstractPlateDelegate plateDelegate;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private CheckableImageView checkableIcon;
    private TrustedMailViewDelegate trustedMailDelegate;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    private View contentView;
    private ToolbarManager toolbarManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private AttachInformation attachInformation = null;
    /**
     * Every fragment starts in INITIALIZATION_STARTED. A null pendingState means no change is
     * waiting for the next resume.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    private final Runnable contentReadyRunnable = new ContentReadyRunnable(this);
    private boolean addContactPending = false;
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    // Reloads the money attachments of the shown message when they change
    private final ResourceObserver attachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            // Money attachments are reloaded only once a message is loaded. Changes that arrive
            // earlier are ignored.
            if (MailViewFragment.this.messageContent != null) {
                MailViewFragment.this.viewModel.loadMoneyAttachments(MailViewFragment.this.messageContent.getGeneratedId());
            }
        }
    };

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean visible) {
            if (visible) {
                trackOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(visible);
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the web view's own context menu is handled. The checks run in a fixed order: email
        // entry, then web link, then allowed image URL. If none matches, no menu is shown.
        if (v.getId() == webView.getId()) {
            WebViewMenu.Creator creator = new WebViewMenu.Creator();
            String targetUrl = getHitTestExtra();
            int type = getHitTestType();
            if (hasEntry(targetUrl, type)) {
                addEmailMenuItems(creator, targetUrl, type);
            } else if (isWebUrlOfType(targetUrl, type)) {
                addLinkMenuItems(creator, targetUrl, type);
            } else if (isWebUrlAllowed(targetUrl, type)) {
                if (isMailWebViewUrl(targetUrl)) {
                    addLinkImageMenuItems(creator, targetUrl, targetUrl, type);
                } else {
                    addImageMenuItems(creator, targetUrl, targetUrl, type);
                }
            } else {
                return;
            }
            showContextMenu(creator);
        }
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        MailMessageContent mailMessageContent = getMailMessageContent();
        String subject = mailMessageContent.getSubject();
        // A null or empty subject falls back to the empty-subject string, so the print job always
        // gets a title.
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }

        return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, subject);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is rebuilt only while the fragment is visible. It is cleared first so the two
        // inflations below do not stack onto items left from an earlier pass. Toolbar items come
        // first and the additional actions follow.
        if (isVisible()) {
            menu.clear();
            menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuResId(), menu);
            menuInflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
            ActionBar actionBar = getActionBarOrNull();
            // onCreateOptionsMenu can run many times, but the null check registers at most one
            // visibility listener. onDestroyOptionsMenu removes it and nulls the field so the next
            // menu creation adds it again.
            if (actionBar != null && menuListener == null) {
                menuListener = new OnMenuListener();
                actionBar.addOnMenuVisibilityListener(menuListener);
            }
            // Every item that has an icon gets the toolbar's icon color, read with the argument
            // false. Items without an icon are skipped.
            for (int i = 0; i < menu.size(); i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getIconColor(false));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.d("onDestroy");
        imagePresenter.onDestroy();
        // Read duration is reported only if one was recorded. This runs after the base onDestroy.
        if(readDurabilityDelegate.hasReadDuration()) {
            reportReadDuration(readDurabilityDelegate.getReadDuration());
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        // The listener is removed before super so the action bar holds no reference to a listener
        // whose field is being cleared.
        if (menuListener != null) {
            final ActionBar actionBar = getActionBarOrNull();
            if (actionBar != null) {
                actionBar.removeOnMenuVisibilityListener(menuListener);
            }
            menuListener = null;
        }
        super.onDestroyOptionsMenu();

    }

    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        dismissProgressDialog2();
        // The attachments observer is unregistered here, matching the view's lifetime. The web
        // view is taken out of its parent before destroy(), because Android expects a WebView to
        // be detached from the view tree before it is destroyed. Nulling it lets the null check
        // above skip a second destroy.
        commonDataManager.unregisterObserver(attachmentsObserver);
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        // The plate delegates are dereferenced without null checks, so all five must be set before
        // the view is torn down.
        primaryPlateDelegate.onDestroyView();
        secondaryPlateDelegate.onDestroyView();
        tertiaryPlateDelegate.onDestroyView();
        quaternaryPlateDelegate.onDestroyView();
        plateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This drops any ContentReadyRunnable still queued on the main looper, so it cannot run
        // against a detached fragment.
        mainHandler.removeCallbacks(contentReadyRunnable);
        getInnerScrollListenerDelegate(getActivity()).removeShowRule(getShowRule());
        pdfPrintWebViewClient.clearFragment();
        LOG.d("onDetach");
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A disallowed action is consumed here, so the promo manager and the switch below never
        // see it.
        if (!isToolbarActionAllowed(id)) {
            showNotificationDisabledMessage();
            return true;
        }
        // Every allowed item id reaches the promo manager before the action itself runs, including
        // ids that fall through to super.
        toolbarPromoManager.onMenuItemClicked(id);
        switch (id) {
            case R.id.toolbar_mailview_action_unspam:
                markNotSpam();
                return true;
            case R.id.toolbar_mailview_action_unsubscribe:
                showUnsubscribeDialog();
                return true;
            case R.id.toolbar_mailview_action_mute:
                handleContactNotificationAction(accountName, true);
                return true;
            case R.id.toolbar_mailview_action_unmute:
                handleContactNotificationAction(accountName, false);
                return true;
            case R.id.toolbar_mailview_action_spam:
                markSpam();
                trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.Spam.value, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_redirect:
                redirectMail();
                return true;
            case R.id.toolbar_mailview_action_move:
                showMoveDialog();
                MoveToAnalyticsManager.onMoveClicked(messageContent);
                return true;
            case R.id.toolbar_mailview_action_change_cat:
                showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
                return true;
            case R.id.toolbar_mailview_action_archive:
                archiveMessage();
                trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.Archive.value, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_delete:
                LOG.d("mMailHeader.getMailMessageId() " + headerInfo.getMailMessageId());
                deleteOrMoveToTrash();
                trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.Delete.value, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_print:
                printMail();
                return true;
            case R.id.toolbar_mailview_action_save_as_pdf:
                // On API 28 and above, save-as-PDF goes through the same print flow as Print.
                // Older versions use saveAsPdf.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    printMail();
                } else {
                    saveAsPdf();
                }
                return true;
            case R.id.toolbar_mailview_action_save_to_cloud:
                saveFileToCloud();
                return true;
            case R.id.toolbar_mailview_action_save_all_attachments:
                saveAllAttachments();
                return true;
            case R.id.toolbar_mailview_action_share_all_attachments:
                updateAttachmentsState();
                return true;
            case R.id.toolbar_mailview_action_create_event:
                calendarCreateEventDelegate.createEvent(headerInfo, messageContent);
                return true;
            case R.id.toolbar_mailview_action_toggle_dark_mode:
                toggleDarkMode();
                return true;
            case R.id.toolbar_mailview_action_remind:
                letterReminderDelegate.showReminderDialog();
                return true;
            case R.id.toolbar_mailview_action_translate_letter:
                MailAppDependencies.analytics(requireContext())
                        .onMailTranslateMenuOptionClicked();
                // This is a local copy of the field, read once. A null message or an empty
                // formatted body consumes the click without translating.
                MailMessageContent messageContent = this.messageContent;
                if (messageContent == null) {
                    return true;
                }
                String msg = messageContent.getFormattedBodyHtml();
                if (!TextUtils.isEmpty(msg)) {
                    translateSection.translate(msg, true);
                }
                return true;
            // Both colored-tag items open the same picker. The boolean tells analytics whether
            // this was a change of existing labels rather than an add.
            case R.id.toolbar_mailview_action_change_colored_tag:
            case R.id.toolbar_mailview_action_add_colored_tag:
                MailAppDependencies.analytics(getContext())
                        .onChangeLabelClick(getFolderId(), getMailMessageIdOrEmpty(),
                                id == R.id.toolbar_mailview_action_change_colored_tag);
                coloredLabelsSections.getLabelsSection().showPicker(true);
                return true;
            // RESULT_CANCELED is set before the back press, so the calling activity receives a
            // cancel result.
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        // The state object sees the pause after the framework call, the reverse of the order used
        // in onResume.
        state.onPause(this);

        // No enter animation is played, and the outgoing screen fades out.
        getActivity().overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Configuration configuration = getConfiguration2();
        if (isVisible()) {
            mailViewListener.onOptionsMenuPrepared();
            LOG.d(new LogBuilder("onPrepareOptionsMenu")
                    .addString("subject", headerInfo.getSubject())
                    .build());

            // The translate and colored-label items are forced visible after the resolution is
            // applied, so they stay shown whatever the resolution set, unless updateToolbarMenu
            // changes them again.
            new ResolutionApplier(getAppContext()).apply(menu, resolution);
            toolbarPromoManager.onPrepareOptionsMenu(menu);
            if (configuration.isTranslateLetterEnabled()) {
                MenuItem translateItem = menu.findItem(R.id.toolbar_mailview_action_translate_letter);
                if (translateItem != null) {
                    translateItem.setVisible(true);
                }
            }
            if (configuration.getColoredLabelsConfig().isEnabled()) {
                MenuItem labelItem = null;
                // At most one of the two label items is shown. "Change" is used when the message
                // already has colored labels, and "add" when it has none.
                if (hasColoredLabels()) {
                    labelItem = menu.findItem(R.id.toolbar_mailview_action_change_colored_tag);
                } else {
                    labelItem = menu.findItem(R.id.toolbar_mailview_action_add_colored_tag);
                }
                if (labelItem != null) {
                    labelItem.setVisible(true);
                }
            }
            updateToolbarMenu(menu);
            toolbarPromoManager.updateResolution(resolution);
            // The accessibility delegate is set up again on every menu prepare while the fragment
            // is visible.
            accessibilityDelegate.setUp(requireActivity(), getViewLifecycleOwner());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The add-contact attempt is retried after every permission result, whatever the request
        // code or the grant outcome.
        addContact2();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        // The current state gets the resume callback before super.onResume(). A state change held
        // back while paused is then applied exactly once and cleared, so a later resume does not
        // replay it.
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            applyState(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selected attachment may be null, and it is stored as is. The plate delegates write
        // into the same bundle, so their keys must not collide with these or with each other.
        outState.putSerializable("selected_attach", attachInformation);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
        outState.putBoolean("extra_custom_theme_in_mail", customThemeInMail);
        outState.putParcelable("extra_mail_header_info", headerInfo);
        outState.putParcelable("extra_header_info_state", headerInfoState);
        outState.putParcelable("extra_image_loader_state", imagePresenter.saveState());
        primaryPlateDelegate.onSaveInstanceState(outState);
        secondaryPlateDelegate.onSaveInstanceState(outState);
        tertiaryPlateDelegate.onSaveInstanceState(outState);
        quaternaryPlateDelegate.onSaveInstanceState(outState);
        plateDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The state object is notified before the base class handles view creation.
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void toggleReadState() {
        if (headerInfo.isNew()) {
            markAsRead2();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsRead.value, getMailMessageContent());
        } else {
            markUnread();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsUnread.value, getMailMessageContent());
        }
    }

    @Override
    public void setQuickReplyVisible(boolean visible) {
        addContactPending = visible;
        updateFooter();
    }

    @Override
    public void onAttachSaved(@NonNull Uri attachUri) {
        // A content URI has no meaningful file path, so only a generic success message is shown.
        // For a file URI the parent folder is shown: a path of /storage/Download/a.pdf reports
        // /storage/Download. If the path is null, nothing is shown.
        if (UriUtils.isContentUri(attachUri)) {
            reportError(R.string.file_saved_successfully);
        } else {
            String path = attachUri.getPath();
            if (path == null) {
                return;
            }
            showMessageWithArgs(R.string.file_saved_in_folder, new File(path).getParent());
        }
    }

    @Override
    public void onRequestMailRefresh() {
        refreshMail();
    }

    /**
     * This is a linear scan that returns the first Attach whose part id equals partId. Entities
     * that are not Attach are skipped, and a null attachment list gives null.
     */
    @Nullable
    public Attach findAttachByPartId(String partId) {
        List<? extends AttachableEntity> attachments = attachGallery.getAttachments();
        if (attachments != null) {
            LOG.d("Receipt view attachments size: " + attachments.size());
            for (int i = 0; i < attachments.size(); i++) {
                AttachableEntity entity = attachments.get(i);
                if (entity instanceof Attach) {
                    Attach attach = (Attach) entity;
                    if (attach.getPartId().equals(partId)) {
                        return attach;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onAccessDenied2() {
        applyStateChange(State.ACCESS_DENIED);
    }

    @Override
    public void showMessageWithArgs(int msgRes, String... messageArgs) {
        // Only an explicit null array skips formatting. A call with no varargs passes an empty
        // array, so String.format still runs, with zero arguments.
        String message = messageArgs == null ? getResources().getString(msgRes) : String.format(getResources().getString(msgRes), messageArgs);
        AbstractErrorReporter.from(requireContext()).builder()
                .message(message)
                .durationLong()
                .show();
    }

    @NotNull
    @Override
    public String getAccountEmail() {
        return getAccount();
    }

    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        // The loader is restarted so that onCreateLoader builds a PdfPrintLoader around this new
        // adapter instead of an earlier one.
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartContentLoader();
    }

    void updateCheckedState(boolean enableQuickAction) {
        checkableIcon.setChecked(enableQuickAction);
        checkableIcon.setEnabled(true);
    }

    @Override
    public void onAttachClicked(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            LOG.w("Attach is null!! Part ID = " + partId);
        } else {
            openAttachment(attach, 0);
        }
    }

    @Override
    public void openFileBrowserForSave(@NonNull String mailMessageId,
                                       @NonNull String partId) {
        Intent intent = new FileBrowserIntentProcessorCompat().createIntent(getContext(), partId, mailMessageId);
        startForResult(intent, RequestCode.SAVE_ATTACHMENT);
        // This transition applies to the file browser activity just started.
        getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    @Override
    public void showNotificationPromo() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The promo layout is appended to bottomRelativeLayout. Closing it only sets it to GONE,
        // so it stays in the layout.
        inflater.inflate(R.layout.notification_filter_promo, bottomRelativeLayout, true);
        final View promoView = bottomRelativeLayout.findViewById(R.id.notification_promo_view);
        promoView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactNotificationClose();
                promoView.setVisibility(View.GONE);
                notificationPromoPlate.onCloseClicked();
            }
        });
        notificationPromoPlate.onShown();
        sendContactNotificationView();
    }

    @Override
    public void onPromoDismissed() {
        dismissPromo();
    }

    @Override
    public void showMoveCompleteDialog() {
        UndoPreparedListener listener = createUndoFabric().getForFolder(500017L);
        EditorFactory editorFactory = createEditorFactory();
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);

        ResultReceiverDialog dialog = new WaitForActionDialogComplereFactory()
                .createMoveCompleteDialog(0L, editorFactory, undoStringProvider, listener);
        dialog.setRequestCode(RequestCode.MOVE_MAIL);
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved. In
        // that case the dialog may not survive a restore.
        getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    @Override
    public void openAttachmentExternally(@NonNull Uri attachUri, @Nullable String attachmentMimeType) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer app is granted read access, including persistable access, to the content URI
        // produced below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        Uri resultUri = AttachIntent.toContentUri(attachUri, getAppContext());
        intent.setDataAndType(resultUri, attachmentMimeType);
        startIntentSafely(intent);
    }

    public boolean hasMultipleRecipients() {
        // A missing message counts as false. At least two recipients are needed for true.
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    protected void reloadMailMessage() {
        viewModel.reloadMessage(headerInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), commonDataManager));
    }

    @Override
    public void onAttachLinksLoaded(@Nullable Collection<AttachLink> links) {
        setAttachLinks(links);
        updateGallery();
    }
}
