package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.google.android.material.color.MaterialColors;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment
        implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker,
        ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
        DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    @Inject
    ImageLoaderRepository imageLoaderRepository;

    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    private MailWebView webView;
    private ToolBarAnimator toolBarAnimator;
    @Nullable
    private MailMessageContent messageContent;

    private HeaderInfo headerInfo;

    private boolean ampLoaded;
    private ViewGroup contentContainer;
    private View primaryView;
    private View secondaryView;
    private View accessDeniedBlock;
    private View emptyView;
    private View placeholderView;
    private ToggleButton toggleButton;
    private MailViewViewModel viewModel;
    private TranslateSection translateSection;
    private DkimDelegate dkimDelegate;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private AttachGallery attachGallery;
    private State state = State.INITIALIZATION_STARTED;


    /**
     * The result of every data call is delivered through a MailViewCallback bound to this
     * fragment.
     */
    private void executeDataCall(DataManager.Call call) {
        call.call(new MailViewCallback(this));
    }

    @SuppressLint("NewApi")
    private void loadBodyHtml(String html) {
        // A null host is used only while no AMP content is loaded, and only when the feature flag
        // or the authenticator config asks for it. AMP pages always get the regular base host.
        boolean nullHost = !ampLoaded
                && (CommonDataManager.from(getContext()).getFeatureChecker()
                .isFeatureEnabled(MailFeature.NULL_WEBVIEW_HOST, new Void[0])
                || AuthenticatorConfig.getInstance().useNullWebViewHost());
        String baseUrl = "https://"
                + getString(nullHost
                ? com.my.mail.R.string.null_webview_base_host
                : com.my.mail.R.string.webview_base_host);
        // The https base URL is the origin that relative links and resources in the HTML resolve
        // against. A null history URL leaves nothing for back navigation to restore.
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);

        // Body loading is counted as finished once the HTML is handed to the WebView. Rendering
        // time is measured from this point on, so these two calls must stay after
        // loadDataWithBaseURL.
        PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getContext());
        performanceMonitor.getBodyLoadingTimer().stop();
        performanceMonitor.getBodyRenderingTimer().start();
    }

    private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setReceiver(this, RequestCode.CONTEXT_MENU);
        // commitAllowingStateLoss lets the menu open even after the state has been saved, without
        // an IllegalStateException. The dialog may then be lost on restore.
        getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
    }


    /**
     * An id missing from the menu is ignored. In restricted folders, disallowed actions are only
     * greyed out: gray title span and icon alpha 123 of 255, about 48%. Their enabled state still
     * follows the enabled argument.
     */
    private void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
        MenuItem menuItem = menu.findItem(id);
        if (menuItem == null) return;
        menuItem.setEnabled(enabled);
        if (FolderGrantsManager.isRestrictedFolder(getCurrentHeaderInfo().getFolderId())) {
            if (!isToolbarActionAllowed(id)) {
                Drawable iconDrawable = menuItem.getIcon();
                String title = menuItem.getTitle().toString();
                SpannableString s = new SpannableString(title);
                s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                menuItem.setTitle(s);
                if (iconDrawable != null) {
                    iconDrawable.setAlpha(123);
                }
            }
        }
    }

    /**
     * Walks the parent chain upward. The view itself does not count, and a detached view returns
     * false.
     */
    private boolean isDescendantOf(@NonNull View v, @NonNull ViewGroup viewGroup) {
        for (ViewParent parent = v.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == viewGroup) return true;
        }
        return false;
    }

    private void deleteMessage() {
        // The undo text is built for exactly one message.
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
        // Undo is registered for folder -1 because a permanent delete leaves the message in no
        // folder.
        new RemoveFromTrashOperation.Builder()
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoStringProvider).setUndoListener(createUndoFabric().getForFolder(-1L))
                .setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
                .setDialogCompleteFactory(completeFactory)
                .setOperationOwner(getOperationOwner())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        emailsActionAnalytics.trackMessageActionWithThread("Delete", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getCurrentHeaderInfo(), getMailMessageContent());
    }

    private void updateToolbarMenu(Menu menu) {
        // Move-type actions need loaded content and a state other than ACCESS_DENIED.
        // Save-to-cloud also needs attachments, and save or share all needs no empty attachment.
        boolean availableMoveActions = getMailMessageContent() != null && state != State.ACCESS_DENIED;

        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_move, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_spam, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_unspam, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_delete, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_archive, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_print, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_change_cat, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_change_colored_tag, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_add_colored_tag, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_save_to_cloud, availableMoveActions && hasAttachments());
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_save_as_pdf, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_unsubscribe, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_save_all_attachments, availableMoveActions && !hasEmptyAttach());
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_share_all_attachments, availableMoveActions && !hasEmptyAttach());
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_redirect, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_mute, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_unmute, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_remind, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_toggle_dark_mode, availableMoveActions);
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_create_event, availableMoveActions);
        // Translation is offered only for loaded content without an AMP body, the same rule
        // translateIfNeeded applies.
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_translate_letter, (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())));
    }

    /**
     * A null or empty subject shows the localized "no subject" text.
     */
    private String emptySubjectOr(String subject) {
        return TextUtils.isEmpty(subject) ? getString(com.my.mail.R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    private void loadBody(String body) {
        loadBodyHtml(body);
    }


    private void showSdCardNotReadyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(com.my.mail.R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
        builder.setTitle(com.my.mail.R.string.app_name);
        builder.setPositiveButton(com.my.mail.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }



    private void invalidateWebView() {
        getWebView().invalidate();
    }

    private void archiveMessage() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        // The archive folder comes from the folder grants, with the given id as the fallback.
        long archiveId = FolderGrantsManager.getArchiveFolderId(getFolderId(), 500010L);
        new MoveArchiveOperation.Builder()
                .setFolderId(archiveId)
                .setOperationOwner(getOperationOwner())
                .setUndoStringProvider(undoStringProvider)
                .setUndoListener(createUndoFabric().getForFolder(archiveId))
                .setEditorFactory(createEditorFactory())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.ARCHIVE_MAIL_DIALOG)
                .build().execute();
        emailsActionAnalytics.trackMessageActionWithThread("Archive", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getCurrentHeaderInfo(), getMailMessageContent());
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return darkThemeEnabled;
    }

    private boolean darkThemeEnabled;

    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting current = new DarkThemeUtils(getContext()).getDarkThemeSetting();
        // Any setting other than LIGHT or DARK maps to "system".
        return current == DarkThemeUtils.DarkThemeSetting.LIGHT ? "light" : current == DarkThemeUtils.DarkThemeSetting.DARK ? "dark" : "system";
    }

    private void showDkimInfo() {
        if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim()))
            dkimDelegate.showPlate(LayoutInflater.from(getContext()), contentContainer);
    }

    /**
     * Returns true if any attachment carries non-empty thumbnail HTML. It returns false when there
     * is no content or no attachments.
     */
    @Keep
    private boolean hasHtmlThumbnail() {
        MailMessageContent content = getMailMessageContent();
        if (content != null) {
            for (Attach attach : content.getAttachList()) {
                if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
                    return true;
                }
            }
        }
        return false;
    }

    private UndoListenerFabric createUndoFabric() {
        return new UndoListenerMailViewFabric();
    }

    /**
     * When updateHeaderVisibility refuses the change, the toggle is set back to its previous state
     * and the view model is not told.
     */
    private void onDarkThemeToggled(CompoundButton buttonView, boolean isChecked) {
        if (updateHeaderVisibility(isChecked)) {
            // Resize the toggle so the current label fits
            ViewGroup.LayoutParams params = buttonView.getLayoutParams();
            int padding = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
            // Width is horizontal padding plus the measured label in upper case. For example, 16 +
            // 16 padding and an 80 px label give 112 px.
            int width = (int) (padding + toggleButton.getPaint().measureText((isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString().toUpperCase()));
            params.width = width;
            buttonView.setLayoutParams(params);
            viewModel.onDarkModeChanged(isChecked);
        } else {
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * An empty or null email skips the mute change, but the analytics event is still sent.
     */
    private void handleContactNotificationAction(@Nullable String email, boolean muteChecked) {
        if (!TextUtils.isEmpty(email)) {
            viewModel.setContactMuted(email, muteChecked);
        }
        MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", muteChecked);
    }

    private void moveToTrash() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
        // The folder grants can redirect trash to another folder. The account's default trash
        // folder is the fallback.
        long trashId = FolderGrantsManager.getTrashFolderId(getFolderId(), MailBoxFolder.trashFolderId());
        new MoveTrashOperation.Builder()
                .setFolderId(trashId)
                .setUndoStringProvider(undoStringProvider).setUndoListener(createUndoFabric().getForFolder(trashId))
                .setEditorFactory(createEditorFactory())
                .setOperationOwner(getOperationOwner())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setDialogCompleteFactory(completeFactory)
                .build().execute();
        emailsActionAnalytics.trackMessageActionWithThread("MoveToBin", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getCurrentHeaderInfo(), getMailMessageContent());
    }


    @Nullable
    private ActionBar getActionBarOrNull() {
        final FragmentActivity activity = getActivity();
        // Returns null while the fragment is detached. Otherwise the activity is assumed to be an
        // AppCompatActivity.
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    private void showToolbar() {
        toolBarAnimator.show(true, true);
    }

    private void deleteOrMoveToTrash() {
        // Messages in remove-forever folders are deleted permanently. Everywhere else they are
        // moved to trash.
        if (FolderMatcher.isRemoveForeverFolder(headerInfo.getFolderId())) {
            deleteMessage();
        } else {
            moveToTrash();
        }
    }

    /**
     * Only the primary view stays visible. Gallery, secondary, placeholder, access-denied and
     * empty views are all hidden.
     */
    private void showPrimaryPlaceholder() {
        attachGallery.setVisibility(View.GONE);
        primaryView.setVisibility(View.VISIBLE);
        secondaryView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadsEnabled(getActivity());
    }

    /**
     * Null when the WebView has no hit test result.
     */
    @Nullable
    private String getHitTestExtra() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getExtra() : null;
    }

    private void loadAttachLinkGroup() {
        // Requires messageContent to be non-null. A missing link group id means there is nothing
        // to load.
        if (messageContent.getAttachLinkGroupId() != null) {
            viewModel.loadAttachLinkGroup(getMailMessageContent());
        }
    }


    /**
     * An activity that hosts its own snackbar gets the params, so the snackbar is owned there.
     * Otherwise it is shown from this fragment.
     */
    private void showSnackbar(SnackbarParams snackbarParams) {
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).updateSnackbar(snackbarParams);
        } else {
            SnackbarWrapper.from(this).show(snackbarParams);
        }
    }


    /**
     * The bubble is inflated without a parent, so layout params from the XML root are not applied
     * here.
     */
    private View createBubbleView(@NotNull AddressViewModel address) {
        BubbleView bubble =
                (BubbleView) getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.bubble_item, null);
        bubble.setStyle(0);
        bubble.setOnClickListener(new BubbleClickListener(address));
        bubble.setOnLongClickListener(new BubbleLongClickListener(address));
        TextView textView = (TextView) bubble.findViewById(com.vk.qr.R.id.text);
        boolean isMaybePhishing = (messageContent != null && messageContent.isMaybePhishing());
        boolean isPhishingFeatureOn = getConfiguration().getPhishingConfig().isEnabled();
        // This is a substring match on the from field, not an exact address comparison.
        boolean isFromAddress = headerInfo != null && headerInfo.getFrom() != null
                && headerInfo.getFrom().contains(address.getEmail());
        boolean userMarkedAsNotPhishing =
                headerInfo != null && PhishingProvider.isMarkedSafe(getContext(),
                        headerInfo.getMailMessageId());
        // The raw address in the negative color replaces the display name only when all four hold:
        // suspected phishing, the feature is on, the sender field contains this address, and the
        // user has not marked the message safe.
        if (isMaybePhishing && isPhishingFeatureOn && isFromAddress
                && !userMarkedAsNotPhishing) {
            textView.setText(address.getEmail());
            int primaryColor =
                    MaterialColors.getColor(textView, com.my.mail.R.attr.vkuiColorTextNegative);

            textView.setTextColor(primaryColor);
        } else {
            textView.setText(address.getDisplayName());
        }
        bubble.findViewById(com.my.mail.R.id.mute_icon).setVisibility(address.isMuted() ? View.VISIBLE : View.GONE);
        ImageView icon = (ImageView) bubble.findViewById(com.my.mail.R.id.left_icon);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the avatar next to the name
        // text.
        icon.setImportantForAccessibility(2);
        imageLoaderRepository.getImageLoader(address.getEmail()).loadAvatar(
                icon,
                address.getName(),
                getActivity(),
                null);
        return bubble;
    }

    /**
     * With no hit test result this returns 0, which equals HitTestResult.UNKNOWN_TYPE.
     */
    @Nullable
    private int getHitTestType() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getType() : 0;
    }

    private void markNotSpam() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation.Builder()
                .setOperationOwner(getOperationOwner())
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoStringProvider).setUndoListener(createUndoFabric().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        // The action is tracked once the operation has been started, with the message id or an
        // empty id.
        emailsActionAnalytics.trackMessageActionWithThread("MarkNotSpam", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getCurrentHeaderInfo(), getMailMessageContent());

    }


    /**
     * Each check that stops the translate section reports its reason once and returns. Nothing is
     * reported when the content is missing, has an AMP body or is not English.
     */
    private void translateIfNeeded() {
        //We don't translate if amp_body exist
        if (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())
                && messageContent.isEnglish()) {
            Configuration configuration = getConfiguration();
            if (!configuration.isTranslateEnabled() || !configuration.isTranslateSectionEnabled()) {
                sendTranslateSectionStatus("disabled");
                return;
            }
            Resources resources = getAppContext().getResources();
            Locale currentLocale;
            // From API 24 the first locale of the list is the primary one. Older versions have
            // only the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = resources.getConfiguration().getLocales().get(0);
            } else {
                currentLocale = resources.getConfiguration().locale;
            }
            // The section is skipped when the interface language is already English.
            if (currentLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                sendTranslateSectionStatus("english_interface");
                return;
            }

            if (!translateSection.isTranslateAllowed()) {
                sendTranslateSectionStatus("never");
                return;
            }

            String body = messageContent.getFormattedBodyHtml();
            // An empty formatted body shows nothing and sends no "viewed" status.
            if (!TextUtils.isEmpty(body)) {
                translateSection.show(body, false);
                sendTranslateSectionStatus("viewed");
            }
        }
    }

    private static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null intent is ignored. A missing handler or a denied permission shows an error message
     * instead of crashing.
     */
    private void startIntentSafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                AbstractErrorReporter.from(requireContext()).errorBuilder()
                        .withMessage(com.my.mail.R.string.application_unavailable_to_open_this_file).show();
            }
        }
    }


    private class BubbleClickListener implements android.view.View.OnClickListener {
        private final AddressViewModel address;

        private BubbleClickListener(AddressViewModel address) {
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            trackContactTap();
            openContactCard(address);
        }
    }

    private class BubbleLongClickListener implements android.view.View.OnLongClickListener {
        private final AddressViewModel address;

        private BubbleLongClickListener(AddressViewModel address) {
            this.address = address;
        }

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showAddressPopup(v, address);
            return true;
        }
    }

}
