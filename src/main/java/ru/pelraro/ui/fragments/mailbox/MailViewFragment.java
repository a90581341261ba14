package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.print.PrintDocumentAdapter;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.StateSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.google.android.material.color.MaterialColors;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import ru.pelraro.MailApplication;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.AttachIntent;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DatePickerController;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGalleryImpl;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.UrlAccessEventOpener;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CalendarMLEventViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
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
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import ru.pelraro.view.letterview.LetterView;


/**
 * The fragment is both the view and the receiver of many callback interfaces, so plates,
 * delegates, the view model and JavaScript bridges all call straight back into it. Callbacks that
 * can arrive from the web view side (AMP failure, content rendered, layout ready) are reposted to
 * mainHandler before they touch views, and most public entry points assume onAttach, onCreate and
 * onCreateContentView have already run.
 */
@SuppressLint("ValidFragment")
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private final static Log LOG = Log.getLog(MailViewFragment.class);

    /**
     * Hands the body to the data manager together with a palette built from the per-letter dark
     * flag and the theme's background and link colors; PaletteCallback later passes the prepared
     * result to onAppendScriptsFinished, which renders it. The raw body is also loaded into the
     * web view right after the request is made.
     */
    private void applyMailPalette(final @Nullable String bodyHtml) {
        commonDataManager.preparePalette(new MailPalette(getDarkThemeEnabled(),
                        ContextCompat.getColor(requireContext(), com.my.mail.R.color.bg),
                        ContextCompat.getColor(requireContext(), com.my.mail.R.color.link)),
                bodyHtml, new PaletteCallback(this));
        loadBodyHtml(bodyHtml);
    }

    /**
     * For hit type 4 any non-null text is returned unchanged. For other types, text that is a web
     * URL of hit type 7 goes through MailWebViewClient.extractMailtoUrl; a non-null result loses
     * its first seven characters, the length of "mailto:", so "mailto:someone" becomes "someone".
     * Every other case returns null, which hasEntry reads as "no email here".
     */
    @Nullable
    private static String extractLinkPath(@Nullable String body, int messageType) {
        if (body != null && messageType == URL_MESSAGE_TYPE) {
            return body;
        } else if (isWebUrlOfType(body, messageType)) {
            String stringUrl = MailWebViewClient.extractMailtoUrl(body);
            if (stringUrl != null) {
                return stringUrl.substring("mailto:".length());
            }
        }
        return null;
    }

    /**
     * The inflated mailview_header layout; it is set as the message container's header and holds
     * the subject, buttons, address blocks, plates, the retry and access-denied blocks and the
     * show-images row.
     */
    private ViewGroup contentContainer;
    /**
     * The from_to_layout inside the header. The header stub and the hidden block are inflated into
     * it; LOADED_CONTENT_OK makes it visible and showProtectedFolder hides it.
     */
    private LinearLayout bottomLayout;
    private RelativeLayout bottomRelativeLayout;

    /**
     * The loaded message. It stays null until onMessageContentLoaded, and LOADED_CONTENT_OK sets
     * it back to null when its id differs from the header's message id, so most readers guard
     * against null.
     */
    @Nullable
    private MailMessageContent messageContent;

    /**
     * Target of the ConstraintSet edits in prepareImageLoading and enableImagesLoading, which
     * anchor the progress bar under either the show-images line or the gray divider.
     */
    private ConstraintLayout constraintLayout;

    /**
     * Set from outside and saved under extra_header_info_state; getHeaderInfoState falls back to a
     * fresh state keyed by the message id while this is null.
     */
    @Nullable
    private HeaderInfoState headerInfoState;

    /**
     * Read only by setStatusMessage, which writes to it only when it is a TextView.
     */
    private View errorMessageView;

    private View contentView;

    /**
     * The message's ATTACHMENT-disposition parts, filled by loadAttachments. collectAllAttachments
     * and updateGallery copy this and the next three collections, so all four must be set before
     * either runs; the gallery reads this one through a supplier.
     */
    private Collection<Attach> attachments;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> cloudAttachments;
    private Collection<AttachCloudStock> cloudStockAttachments;
    /**
     * Starts as an empty list so hasMoneyAttachments and the gallery supplier can read it before
     * any message is loaded; onAttachMoneyReceived and loadAttachments replace it.
     */
    private Collection<AttachMoney> moneyAttachments = new ArrayList<>();
    /**
     * Holds messageContent.getFrom() once loadAttachments has run. The mute and unmute menu
     * actions pass it as the contact email, and downloads, saves and the gallery intent pass it
     * along with the message id.
     */
    private String accountName;
    /**
     * Compared with WebView hit test types; 4 is the value of WebView.HitTestResult.EMAIL_TYPE, so
     * extractLinkPath returns the hit text unchanged for email hits.
     */
    private static final int URL_MESSAGE_TYPE = 4;
    /**
     * Dismissed and cleared by dismissProgressDialog2, which onDestroyView and showEmptyState
     * call.
     */
    private ProgressDialog progressDialog;

    private View progressBar;
    /**
     * The body renderer, taken from messageContainer in onCreateContentView and destroyed and
     * nulled in onDestroyView; code that can run after that checks it for null first.
     */
    private MailWebView webView;

    /**
     * Built in onAttach by the calendar delegates factory, which receives the attachment gallery,
     * so the gallery must be created before it.
     */
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailCalendarMLEventDelegate calendarMLEventDelegate;

    /**
     * Resolved only when a push timing for the shown message is running, so the tracker is not
     * created for ordinary opens.
     */
    @Inject
    Lazy<AppMetricsTracker> appMetricsTrackerLazy;

    @Inject
    AuthOperationExecutor authOperationExecutor;

    @Inject
    ImageLoaderRepository imageLoaderRepository;

    /**
     * Set by setLoadErrorState just before LOAD_ERROR is applied; LOAD_ERROR passes it to
     * showEmptyState, which shows the retry placeholder only when it is true.
     */
    private boolean loadRetryPossible;
    /**
     * True when AMP is enabled in the configuration and the message has a non-empty AMP body. It
     * picks the AMP body over the formatted HTML when rendering, keeps loadBodyHtml on the regular
     * host, decides whether MailWebViewClient gets the AMP failure callback, and fallbackFromAmp
     * resets it.
     */
    private boolean ampLoaded;

    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private DkimDelegate dkimDelegate;
    /**
     * Injected; onAttach uses it to build both calendar plate delegates.
     */
    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;
    /**
     * Created when smart replies arrive, before the smart reply view, because createSmartReplyView
     * hands it to the adapter.
     */
    private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
    /**
     * Its history and dump are attached to error reports from addPlateView, updateHeaderInfo and
     * initLetterView.
     */
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    /**
     * Set by setPrintAdapter after PdfPrintWebViewClient finishes a page; onCreateLoader reads it
     * when the print loader is created.
     */
    private PdfPrintAdapter pdfPrintAdapter;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private boolean pdfPrinting;

    /**
     * Set by reportMessage; once true, hasMoneyAttachments returns false, so reportSender is
     * requested at most once per fragment.
     */
    private boolean moneyLoading;
    /**
     * Owns the payment plates; onAttach creates it before the plate delegates because they are
     * built from its presenter factory, and payment results are forwarded to it.
     */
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

    /**
     * Remembers the last save-to-cloud target so the Retry action on the upload error snackbar can
     * repeat it.
     */
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    /**
     * Created in onCreate with the message id known at that time and attached to the content view
     * in onCreateContentView; translateIfNeeded and the translate menu action drive it.
     */
    private TranslateSection translateSection;

    /**
     * Whether the first smart reply is marked default; together with isSmartReplyShown it forms
     * isPendingContentReady.
     */
    private boolean contentReady;
    /**
     * Decides whether the notification filter promo shows for a message and records its shown and
     * closed events.
     */
    private NotificationPromoPlate notificationPromoPlate;
    /**
     * Receives every menu resolution and menu event so it can place toolbar promotions; it is
     * created in onCreate with the imagesAllowed flag.
     */
    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    private boolean promoShown = false;

    /**
     * The host activity cast in onAttach; it is told about loads, failures, protected mails, menu
     * preparation and resume, and it supplies the top padding.
     */
    private MailViewListener mailViewListener;
    /**
     * Decides whether body images load; created in onCreate, its state is saved under
     * extra_image_loader_state and restored on recreation.
     */
    private MailViewImagePresenter imagePresenter;
    /**
     * Taken from the activity in onCreate; it answers feature checks, registers observers and
     * stores the message.
     */
    private CommonDataManager commonDataManager;
    /**
     * The application context cast in onCreate; getAppContext returns it, so calls made before
     * onCreate get null.
     */
    private MailApplication mailApplication;
    /**
     * Created together with the hidden block in ensureHiddenBlock and dropped in onDestroyView;
     * updateHeaderVisibility uses it to hide or show that block.
     */
    private ViewHidingHelper viewHidingHelper;
    /**
     * Taken from the activity in initToolbarScrolling; showToolbar needs it set.
     */
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolbarShowRule;
    private MailViewViewModel viewModel;
    /**
     * Parsed lazily from the message's contact meta by resolveMetaContact and cached after the
     * first successful parse.
     */
    private MetaContact metaContact;
    /**
     * The one plate mutation picked for this fragment by State.applyMutation; it is picked once
     * because applyMutation does nothing while this is non-null.
     */
    @Nullable
    private Mutation mutation;
    /**
     * Built in onAttach and shared by the calendar delegates and the translate section.
     */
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

    /**
     * Opens the change category dialog tagged as coming from the plate, so analytics can tell it
     * from the overflow menu path.
     */
    private final class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * A deeplink smart reply whose sender filter matched this message's sender; it carries the
     * message id so processDeeplinkSmartReplies can tell whether it still fits the shown header.
     */
    @Nullable
    private DeepFastReply deepFastReply;

    /**
     * The category model last shown on the plate; updateCategoryView reports the category alert
     * only when the new model differs from it.
     */
    private CategoryViewModel categoryViewModel;

    /**
     * The current options menu model. It starts empty, is replaced by rebuildOptionsMenu and is
     * applied to the menu in onPrepareOptionsMenu.
     */
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());
    /**
     * Created in onCreate; it holds the reminder flag read by rebuildOptionsMenu and receives
     * reminder times from the picker and from updated headers.
     */
    private LetterReminderDelegate reminderDelegate;
    /**
     * Registered on the action bar at most once by onCreateOptionsMenu and removed and cleared by
     * onDestroyOptionsMenu.
     */
    private OnMenuListener menuListener;
    private ToolbarManager toolbarManager;
    /**
     * Fans the message container's scrolls out to the registered listeners: the viewed-analytics
     * listener and the toolbar listener.
     */
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();

    /**
     * Measures how long the message was read; onContentHeightReady tells it the content is
     * rendered, and the duration is reported on leave or destroy.
     */
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private MailMessageContainer messageContainer;
    /**
     * Created on the first createFooter call and rebound on each later call.
     */
    private MailFooter footer;
    /**
     * Built in onCreateContentView; updateFooter, smart reply code and scroll analytics
     * dereference it, so they need the view created first.
     */
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    /**
     * The divider under the attachments; loadAttachments and setDividerEnabled toggle it, and
     * onCreateContentView attaches it to the content view.
     */
    private final MailContentDivider contentDivider = new MailContentDivider();

    /**
     * Footer slots, each carrying the delegate that adds its component: the no-argument
     * constructor gives a Default delegate and BLANK_FRAME passes a BlankFrame one.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {

        SMART_REPLY, CARD, DFP_AD_BAR, BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        /**
         * Sections listed without an argument get the default add delegate.
         */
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

    /**
     * Created in onCreate and attached to the header in onCreateContentView; setDividerEnabled
     * checks it for null because it can be called before that.
     */
    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    private boolean hasLoadedMail = false;
    /**
     * Gate for renderMailBody. readArguments seeds it from extra_is_primary_fragment, so a primary
     * fragment renders as soon as content loads, while others wait for the first
     * updateContentHeight call, which sets it and renders.
     */
    private boolean attachmentsLoaded = false;

    /**
     * Tracks each opening of the overflow menu and forwards every visibility change to the toolbar
     * promo manager.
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

    /**
     * Forwards analytics events to the listener given to setAnalyticsEventListener;
     * getAnalyticsProvider exposes it.
     */
    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();
    /**
     * The TO address block, found in the header by initToAddrBlock; LetterViewType.TO reads it
     * through getLetterView.
     */
    private LetterView letterView;
    private LetterView ccAddrBlock;
    private LetterView bccAddrBlock;
    /**
     * Current screen state; it starts at INITIALIZATION_STARTED and is assigned only in
     * applyState.
     */
    private State state = State.INITIALIZATION_STARTED;
    /**
     * A state that arrived while the fragment was not resumed; onResume applies it and clears it,
     * and onInitFailed drops it.
     */
    @Nullable
    private State pendingState = null;
    /**
     * Main-thread handler used to repost callbacks that may come from the web view or its
     * JavaScript bridges.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the per-message action events (reply, move, print and others) and the leave event with
     * read duration.
     */
    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalytics;

    /**
     * Logs the current image loading policy before asking the presenter to show the images.
     */
    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getLoadingPolicyFactory().toString());
            imagePresenter.showImages();
        }
    };

    private final ResourceObserver moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (messageContent != null) {
                viewModel.loadMoneyAttachments(messageContent.getGeneratedId());
            }
        }
    };

    /**
     * Casts the activity to CurrentMailViewFragmentInterface, so any host activity must implement
     * it; a fragment that is not added gets null, which makes isCurrentFragment false.
     */
    @Nullable
    private MailViewFragment getCurrentMailViewFragment() {
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getCurrentMailViewFragment() : null;
    }

    /**
     * Delegates to the current state's applyPendingState, so the current state decides: the base
     * version applies now or parks the state, while INITIALIZATION_ERROR only logs, which keeps
     * the fragment in that state.
     */
    private void applyStateChange(State newState) {
        LOG.d("Apply pending state " + newState + " this = " + this);
        state.applyPendingState(this, newState);
    }

    /**
     * Reports the open time only while a push-open timer for this message id is running, then
     * stops the timer so the report is sent once.
     */
    private void trackOpenMailFromPush() {
        MailMessageContent content = getMailMessageContent();
        if (content == null) {
            return;
        }
        // The timer key is derived from the message id, so each message has its own push-open
        // timer.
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
     * True only when the smart reply footer section is on screen and the analytics listener
     * already holds the SMART_REPLY_SHOWN event for this message, which the scroll events send;
     * without a listener it is false.
     */
    private boolean isSmartReplyShown() {
        return isSmartReplySectionShown()
                && analyticsEventListener != null
                && analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, headerInfo.getMailMessageId());
    }

    /**
     * Asks the package manager for an activity that handles ACTION_INSERT_OR_EDIT on a contact
     * item, matching only default-category activities; canShowFastReply needs one to exist.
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
     * Sums the FAB size, twice the reply menu margin and the ad bottom padding; with 56, 16 and 8
     * pixels that is 56 + 32 + 8 = 96. Used as the footer's bottom offset and as the FAB area
     * height.
     */
    private int getBottomPadding() {
        return getResources().getDimensionPixelSize(com.my.mail.R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(com.my.mail.R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(com.my.mail.R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * Counts only ATTACHMENT-disposition parts, so a message with only inline parts keeps the
     * save-to-cloud item disabled.
     */
    private boolean hasAttachments() {
        MailMessageContent content = messageContent;
        if (content == null) {
            return false;
        }
        return !content.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
    }

    /**
     * Fills the change category plate. The icon and arrow drawables are mutated before tinting so
     * the tint does not spread to other users of the same resource, the name uses the medium font
     * when bold, and switchId -1 hides the arrow; both the arrow and the whole plate open the
     * dialog.
     */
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
        // The "add category" plate passes -1 here, so only filled categories get the arrow.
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

    /**
     * Id 7 is the only loader this fragment uses; onCreateLoader builds a PdfPrintLoader for it.
     * initLoader reuses a running loader with that id, while restartContentLoader replaces it so a
     * new adapter is read.
     */
    private void startContentLoader() {
        getLoaderManager().initLoader(7, null, this);
    }

    private void restartContentLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    /**
     * Runs after the contact editor returns OK: the footer is refreshed so its contact prompt can
     * change, and the success is logged.
     */
    private void onContactAdded() {
        hasLoadedMail = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    /**
     * Rebuilds the header's accessibility text from the subject and the time in milliseconds;
     * showProtectedFolder passes an empty text and 0.
     */
    private void updateAccessibilityDescription(String text, long date) {
        accessibilityDelegate.updateHeaderDescription(requireContext(), text, date, fromTextView, dateTextView);
    }

    /**
     * Clears cache and history so the previous message cannot show through, tags the web view with
     * the message id, installs a MailWebViewClient, starts inline image loading and then loads the
     * body. Runtime errors from the web view move the screen to LOAD_ERROR with retry allowed. A
     * non-AMP body is made visible here; for AMP the visibility is left as it is.
     */
    private void renderMessageContent(final String body) {
        // Logs which precondition failed and skips rendering when the fragment is detached, the
        // web view is destroyed or no message is loaded.
        if (reportNotReadyForRendering()) {
            return;
        }
        LOG.d("Setting message content to the WebView");

        try {
            webView.clearCache(true);
            webView.clearHistory();
            webView.setTag(headerInfo.getMailMessageId());

            setupWebView(webView, this.messageContent,
                    new MessageContentInlineAttachProvider(messageContent),
                    new MailWebViewClient.AMPCallback() {
                        @Override
                        public void onAmpFailed() {
                            // The AMP failure is reposted because the web view client may report
                            // it outside the main thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    fallbackFromAmp();
                                }
                            });
                        }
                    });

            loadInlineImages();

            loadBodyHtml(body);

            webView.refreshDrawableState();
        } catch (RuntimeException e) {
            LOG.e("Web view init error on content ready", e);
            setLoadErrorState(true);
        }

        if (!ampLoaded) {
            showWebView();
        }

        updateFooter();
    }

    /**
     * Records a reply made without using the offered smart replies, with the stage flag, whether
     * fast reply was active and whether the default reply was ready.
     */
    private void trackReplyWithoutSmartReply(boolean fastReply, boolean isFocused) {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.replyWithoutSmartReply(isSmartReplyStage(), fastReply, isFocused);
    }

    /**
     * Logs that a message with smart replies was opened, plus a second stage event when the
     * replies belong to a staged rollout.
     */
    private void trackSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isPendingContentReady());
        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isPendingContentReady());
        }
    }

    /**
     * Sends the leave event with the read time in milliseconds and then the bucketed read
     * duration.
     */
    private void trackMessageAction(long readDurationMs) {
        emailsActionAnalytics.trackMessageLeave(getAccount(), getMailMessageIdOrEmpty(),
                readDurationMs, getHeaderInfo(), getMailMessageContent());
        reportReadDuration(readDurationMs);
    }

    private void trackContactTap() {
        emailsActionAnalytics.trackMessageAction("contactTap", getHeaderInfo(), getMailMessageContent());
    }

    private void trackContactLongTap() {
        emailsActionAnalytics.trackMessageAction("contactLongTap", getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Inflates the hidden from/to block into bottomLayout only on the first call and builds
     * viewHidingHelper for it; every call rebinds the TO and CC address blocks.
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
    /**
     * A delete in the gallery is taken as cancelling a money transfer: the item is cast to
     * MailAttacheMoney and passed to the cancel dialog, while a position with no item is only
     * logged.
     */
    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int position) {
            AttachableEntity item = attachGallery.getItem(position);
            if (item != null) {
                MailAttacheMoney attacheMoney = CastUtils.cast(item, MailAttacheMoney.class);
                showCancelMoneyDialog(attacheMoney);
            } else {
                LOG.e(String.format("Item by position %d attacheMoney is null", position));
            }
        }
    };
    /**
     * The header shown by the fragment. It comes from saved state or the arguments, is replaced by
     * updateHeaderInfo, and many methods dereference it without a check, so it must be set before
     * they run.
     */
    private HeaderInfo headerInfo;
    /**
     * Created in onAttach with suppliers for the message id, attachCount, attachments,
     * moneyAttachments and folder id, so it reads these fields live after they are reassigned.
     */
    private AttachGallery attachGallery;
    private View accessDeniedBlock;
    /**
     * The message's total attachment count, set by loadAttachments and read by the gallery through
     * a supplier.
     */
    private int attachCount;

    /**
     * Holds the pending "save as" job between choosing a file name and getting the target Uri; the
     * last setter wins, and save with nothing set does nothing.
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
    /**
     * Flag for a progress dialog that should appear later; the shown code does not read it.
     */
    private boolean pendingProgressDialog;
    /**
     * The retry block, shown by showEmptyState and hidden by the placeholder and protected-folder
     * states.
     */
    private View retryBlock;
    /**
     * Saved under "selected_attach" in onSaveInstanceState and restored in onCreate.
     */
    private AttachInformation attachInformation = null;
    private View toggleView;
    /**
     * Requests READ_CONTACTS for addContact; the result comes back through
     * onRequestPermissionsResult.
     */
    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);

    /**
     * Set from outside; scroll and smart-reply events are skipped while it is null, and
     * isSmartReplyShown is false.
     */
    @Nullable
    private AnalyticsEventListener analyticsEventListener;

    /**
     * The header's notice_container: plates go at its end, the change category notice at index 0,
     * and updateCategoryView may clear it entirely.
     */
    private LinearLayout bodyContainer;

    private TextView subjectView;

    private ToggleButton toggleButton;

    private boolean mIsThreadView;
    /**
     * The save-as holder that the image save-as, attachment save-as, onSaveAsUriSelected and
     * saveFile paths all use.
     */
    private final SaveAsActionConfiguration saveAsConfiguration = new SaveAsActionConfiguration();

    /**
     * Returns the vertical middle of the smart reply section inside the footer, its top plus half
     * its height; a top of 40 and height of 120 gives 100. MESSAGE_VIEW_SMART_REPLY_SHOWN uses it
     * to decide when the replies count as seen.
     */
    private int computeFooterOffset() {
        MailFooterConfiguration<FooterSections> footerConfiguration = this.footerConfiguration;
        FooterSections sections = FooterSections.SMART_REPLY;
        return footerConfiguration.getSectionTop(sections) + footerConfiguration.getSectionHeight(sections) / 2;
    }

    /**
     * Backs the "open image" context item: the body image is saved to the Downloads Uri under the
     * fixed name attach.png, with an access checker for the current mailbox; nothing happens
     * without a context.
     */
    private void downloadAttachment(String uriString) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri uri = DestinationToDownloads.getDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker =
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
        viewModel.downloadToUri(getHeaderInfo().getAccountName(), uriString, uri, "attach.png", mailboxAccessChecker);
    }

    /**
     * The dialog answers through RequestCode.CANCEL_TRANSACTION, which handleResult turns into a
     * cancel in the gallery. commitAllowingStateLoss lets the dialog be added even after the state
     * has been saved.
     */
    private void showCancelMoneyDialog(AttachMoneyViewModel attachMoneyViewModel) {
        ResultReceiverDialog dialog = CancelMoneyTransactionDialog.newInstance(attachMoneyViewModel.getId(), "SENT");
        dialog.setReceiver(this, RequestCode.CANCEL_TRANSACTION);
        getFragmentManager().beginTransaction().add(dialog, "cancel_money").commitAllowingStateLoss();
    }

    private boolean shouldShowExtendedMenu() {
        // The additional actions (print, attachments, dark mode) need the loaded letter.
        return messageContent != null;
    }

    /**
     * Returns null and keeps the previous resolution when there is no activity or header.
     * Otherwise the menu model is rebuilt and the activity's options menu is invalidated.
     */
    @Nullable
    private Resolution rebuildOptionsMenu() {
        Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            LetterReminderDelegate reminderDelegate = this.reminderDelegate;
            boolean hasReminder = reminderDelegate != null && reminderDelegate.isReminderSet();
            // The reminder delegate is read into a local and checked for null because the menu can
            // be rebuilt before onCreate creates it.
            resolution = new MailViewMenuBuilder(activity).build(headerInfo, messageContent, mIsThreadView,
                    hasReminder, getDarkThemeEnabled(), shouldShowExtendedMenu());
            activity.invalidateOptionsMenu();
            return resolution;
        }
        return null;
    }

    /**
     * True when any attachment of any kind, link and cloud ones included, reports itself empty.
     */
    private boolean hasDottedAttachment() {
        for (AttachInformation attachInformation : collectAllAttachments()) {
            if (attachInformation.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raw payments metadata text of the header, or null without a header; getMailPaymentsMeta
     * parses it.
     */
    @Nullable
    private String getPaymentsMeta() {
        HeaderInfo headerInfo = this.headerInfo;
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    /**
     * Backs the "share image" context item by asking the view model to save the image to the
     * Downloads Uri as attach.png.
     */
    private void saveAttachmentFile(String uriString) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Uri uri = DestinationToDownloads.getDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker =
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
        viewModel.saveToUri(getHeaderInfo().getAccountName(), uriString, uri, "attach.png", mailboxAccessChecker);
    }

    /**
     * Fills the header views from a header: subject, button states, date with a long-press copy,
     * accessibility text and the sender block. setupCheckedListener and ensureHiddenBlock run
     * last, so the details toggle and the hidden address block exist once this returns.
     */
    private void bindHeader(HeaderInfo headerInfo) {
        String subject = headerInfo.getSubject();
        setSubjectText(subject);
        setButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateImportantButton();
        updateCheckedState(headerInfo.isFlagged());
        setStarChecked(headerInfo.isNew());
        String date = DateFormat.getInstance().format(headerInfo.getTime(), getActivity().getApplicationContext());
        dateTextView.setText(date);
        dateTextView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, date));
        updateAccessibilityDescription(subject, headerInfo.getTime());
        setFromAddr(headerInfo);
        setupCheckedListener();
        ensureHiddenBlock();
    }

    /**
     * Empty or null subjects are replaced by the "empty subject" string, which is also what a long
     * press copies and what follows the acs_subject prefix in the accessibility text.
     */
    private void setSubjectText(String subject) {
        subject = emptySubjectOr(subject);
        subjectView.setText(subject);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
        subjectView.setContentDescription(getString(R.string.acs_subject) + subject);
    }

    /**
     * The details toggle gets its listener only when toggleView has been inflated; each change
     * goes to onDarkThemeToggled.
     */
    private void setupCheckedListener() {
        if (toggleView != null) {
            toggleButton.setOnCheckedChangeListener(new ToggleCheckedChangeListener(this));
        }
    }

    /**
     * Replaced by the link list that onAttachLinksLoaded receives; updateGallery then rebuilds the
     * gallery.
     */
    private void setAttachLinks(Collection<AttachLink> attachLinks) {
        this.attachLinks = attachLinks;
    }

    /**
     * Reports all three flags together so analytics can tell which precondition failed; any one
     * true means renderMessageContent stops.
     */
    private boolean reportNotReadyForRendering() {
        boolean isNotAdded = !isAdded();
        boolean isWebViewMissing = webView == null;
        boolean isContentMissing = messageContent == null;
        boolean notReady = isNotAdded || isWebViewMissing || isContentMissing;
        if (notReady) {
            MailAppDependencies.analytics(getContext())
                    .onMailViewNotReadyForRendering(isNotAdded, isWebViewMissing, isContentMissing);
        }
        return notReady;
    }

    /**
     * Replaced by the money list that onAttachMoneyReceived gets; updateGallery then rebuilds the
     * gallery.
     */
    private void setAttachMoney(Collection<AttachMoney> attachMoney) {
        moneyAttachments = attachMoney;
    }

    /**
     * The user's compact mode setting wins; otherwise the remote configuration decides.
     */
    private boolean isCompactLayout() {
        if (BaseSettingsActivity.isCompactModeActive(getActivity())) {
            return true;
        }
        return getAppConfiguration().isCompactViewEnabled();
    }

    private void trackOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    /**
     * Needs messageContent to be non-null, because it is dereferenced straight away. All
     * attachment fields are refreshed before the gallery check, so they hold the current message
     * even when the gallery stays hidden.
     */
    private void loadAttachments() {
        // The count comes from the message itself and can differ from the size of the list below,
        // which holds only ATTACHMENT parts.
        attachCount = messageContent.getAttachCount();
        MailMessageContent mailMessageContent = messageContent;
        attachments = mailMessageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        attachLinks = mailMessageContent.getAttachLinksList();
        cloudAttachments = mailMessageContent.getAttachmentsCloud();
        cloudStockAttachments = mailMessageContent.getAttachmentsCloudStock();
        moneyAttachments = mailMessageContent.getAttachMoney();
        // The sender is kept for later download, share and mute calls.
        accountName = mailMessageContent.getFrom();

        boolean isAttachGalleryVisible = attachGallery.shouldShowAttachments();

        logAttachmentState();

        if (isAttachGalleryVisible) {
            List collectedAttachInformation = new ArrayList<>(attachments);

            // Links are listed after regular attachments; when the first link carries no file id,
            // the link group is loaded separately.
            if (!attachLinks.isEmpty()) {
                collectedAttachInformation.addAll(attachLinks);

                if (!hasFileAttach()) {
                    loadAttachLinkGroup();
                }
            }

            // A message with money attachments reports its sender once; reportMessage sets
            // moneyLoading so this is not repeated.
            if (hasMoneyAttachments()) {
                reportMessage();
            }

            collectedAttachInformation.addAll(cloudAttachments);
            collectedAttachInformation.addAll(cloudStockAttachments);

            // The gallery gets the collected items plus view models converted from the money
            // attachments, while the title counts the collected items plus the money items: two
            // files, one link and one money transfer give 4.
            List attachInformation = new ArrayList<>();

            attachInformation.addAll(collectedAttachInformation);
            attachInformation.addAll(MoneyToViewModelConverter.convert(moneyAttachments));

            attachGallery.setAttachments(requireActivity(), attachInformation, getHeaderInfo().getAccountName(), this, deleteAttachmentCallback);

            if (!attachGallery.isExpanded()) {
                attachGallery.setExpanded(false);
            }

            attachGallery.setTitle(AttachmentHelper.getAttachmentsTitle(requireContext(),
                    collectedAttachInformation.size() + moneyAttachments.size(), collectedAttachInformation));

        } else {
            attachGallery.setVisible(false);
        }

        // The divider under the attachment block follows the gallery's visibility.
        contentDivider.setVisible(isAttachGalleryVisible);
    }

    /**
     * Looks for the plate tagged CHANGE_CATEGORY_DLG inside bodyContainer, not for the dialog
     * fragment that uses the same tag; updateHeaderInfo refreshes the plate only while it is
     * visible.
     */
    private boolean isChangeCategoryDialogVisible() {
        View changeCategoryDialogView = bodyContainer.findViewWithTag("CHANGE_CATEGORY_DLG");

        return changeCategoryDialogView != null && changeCategoryDialogView.getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the activity reports this instance as its current mail view.
     */
    private boolean isCurrentFragment() {
        return getCurrentMailViewFragment() == this;
    }

    private void updateToggleMinWidth() {
        String btnHideText = getString(R.string.mailbox_hide);
        String btnShowText = getString(R.string.mailbox_show);

        // The minimum width fits the wider of the two upper-cased labels plus horizontal padding.
        // This keeps the width stable when the text switches between hide and show. For example,
        // paddings of 16 and 16 with labels of 60 and 72 give 104. The width is applied to
        // toggleView, not to the toggle itself.
        int widthLongest = (int) (toggleButton.getPaddingLeft() + toggleButton.getPaddingRight() +
                Math.max(
                        toggleButton.getPaint().measureText(btnHideText.toUpperCase()),
                        toggleButton.getPaint().measureText(btnShowText.toUpperCase())
                )
        );

        toggleView.setMinimumWidth(widthLongest);
    }

    /**
     * Asks the data manager whether changing the category is supported for the header's folder, so
     * it needs headerInfo set.
     */
    private boolean canChangeCategory() {
        return commonDataManager.isFeatureSupported(
                MailFeature.CHANGE_CATEGORY,
                new MailFeature.ChangeCategoryParams[]{
                        new MailFeature.ChangeCategoryParams(getContext(), getHeaderInfo().getFolderId())}
        );
    }

    /**
     * The toolbar is refreshed first so the configuration's navigation icon is current; only
     * activities that implement NavigationIconSetter receive it.
     */
    private void updateNavigationIcon() {
        toolbarManager.updateToolbar();
        if (getActivity() instanceof NavigationIconSetter) {
            int navigationIconRes = toolbarManager.getToolbarConfiguration().getNavigationIconRes();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(
                    AppCompatResources.getDrawable(getActivity(), navigationIconRes)
            );
        }
    }

    /**
     * The activity must implement ToolbarAnimatorFactory; the delegate it creates carries the show
     * rule added in onAttach and removed in onDetach.
     */
    private ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate(@NonNull Activity activity) {
        return CastUtils.cast(activity, ToolbarAnimatorFactory.class).createInnerScrollListenerDelegate();
    }

    /**
     * Stores the image URL in saveAsConfiguration and then asks for a destination; when the Uri
     * comes back, onSaveAsUriSelected runs BodyImageSaveAsCallback with it.
     */
    private void saveAttachmentAsImage(String uriString) {
        saveAsConfiguration.setBodyImageUrl(uriString);
        downloadAttachmentWithType("attach.png", "image/png");
    }

    /**
     * Does nothing until attachmentsLoaded is true and a message is loaded; AMP messages go to
     * renderAmp with the AMP body, others to renderHtml with a palette of the per-letter dark flag
     * and the theme colors.
     */
    private void renderMailBody() {
        if (attachmentsLoaded) {
            MailMessageContent content = messageContent;
            if (content != null) {
                if (ampLoaded) {
                    viewModel.renderAmp(content.getAmpBody());
                } else {
                    MailPalette meta = new MailPalette(
                            getDarkThemeEnabled(),
                            ContextCompat.getColor(getContext(), R.color.bg),
                            ContextCompat.getColor(getContext(), R.color.link)
                    );
                    viewModel.renderHtml(meta, messageContent.getFormattedBodyHtml());
                }
            }
        }
    }

    /**
     * Builds the plate candidates fresh on each call, each with a number from 5 (phishing,
     * invites, calendar events, push promo, parent moderation, trusted mails) down to 1
     * (category); MutationKt.selectMutation chooses among them. showProtectedFolder also uses a
     * fresh list just to call remove on every candidate.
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
     * Looks only at regular attachments; a null list counts as having no empty ones. A true result
     * disables the save-all and share-all menu items.
     */
    private boolean hasEmptyAttach() {
        if (attachments == null) {
            return false;
        }

        for (Attach attach : attachments) {
            if (attach.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the smart replies have been seen and the first reply is the default one.
     */
    private boolean isPendingContentReady() {
        return isSmartReplyShown() && contentReady;
    }

    /**
     * Copies the URL with the URL clipboard label and shows the URL-copied toast.
     */
    private void copyUrlToClipboard(final String url) {
        new CopyToClipboardListener(R.string.clipboard_label_url,
                url, R.string.copied_to_clipboard_toast_url).copy(getActivity());
    }

    /**
     * Looks the grant up for the header's folder, so headerInfo must be set.
     */
    private boolean hasFolderGrant(GrantsEnum grant) {
        return FolderGrantsManager.hasGrant(getHeaderInfo().getFolderId(), grant);
    }

    /**
     * Starts a "save as" flow with the suggested name and MIME type; the chosen destination
     * returns through onSaveAsUriSelected or saveFile.
     */
    private void downloadAttachmentWithType(String fileName, String mime) {
        viewModel.saveFileAs(fileName, mime,
                new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager));
    }

    /**
     * Starts image loading only when the message has images or inline attachments.
     */
    private void loadInlineImages() {
        MailMessageContent content = messageContent;
        if (content != null && (content.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    /**
     * True for a non-null URL that matches Patterns.WEB_URL and comes from an image hit; a plain
     * link hit of type 7 never passes.
     */
    private static boolean isWebUrlAllowed(String url, int sourceType) {
        return url != null && isEligibleSourceType(sourceType) &&
                Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Needs headerInfo and messageContent to be non-null. The NO_ANIMATION flag and
     * overridePendingTransition(0, 0) both suppress the transition. The position is sent twice,
     * once as the current position and once as the start position.
     */
    private void openAttachmentGallery(AttachInformation attachment, int position) {
        // The visible range of the gallery is passed along with the tapped position.
        int first = attachGallery.getFirstVisiblePosition();
        int last = attachGallery.getLastVisiblePosition();
        Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtra("visible_attachments", createAttachHolder(position, attachment));
        intent.putExtra("current_visible_attach_position", position);
        intent.putExtra("mail_id", headerInfo.getMailMessageId());
        intent.putExtra("mail_account", headerInfo.getAccountName());
        intent.putExtra("folder_id", headerInfo.getFolderId());
        intent.putExtra("from", accountName);
        intent.putExtra("start_position", position);
        intent.putExtra("attachments_count", messageContent.getAttachCount());
        intent.putExtra("first_visible_position", first);
        intent.putExtra("last_visible_position", last);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().overridePendingTransition(0, 0);
        startActivityForResultSafely(intent, RequestCode.ATTACHMENTS_ACTIVITY);

        MailAppDependencies.analytics(getContext()).onShowAttach(getMailMessageIdOrEmpty(), getAccount());
    }

    // Hit test result types: image (5) or image anchor (8)
    private static boolean isEligibleSourceType(int sourceType) {
        return sourceType == 5 || sourceType == 8;
    }

    /**
     * Images whose URL matches MailWebViewClient.IMAGE_URL_PATTERN open in the in-app image
     * viewer. Everything else goes to UrlAccessEventOpener in the letter context; that includes
     * every onEmbeddedUrl call, since SRC_ANCHOR_TYPE is 7 and fails the image check.
     */
    private void openLinkOrImage(String url, int sourceType) {
        if (isWebUrlAllowed(url, sourceType) && isMailWebViewUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(
                    requireContext(), Collections.singletonList(url)));
        } else {
            new UrlAccessEventOpener(
                    getAppConfiguration(), getMailMessageContent(), AppendingQueryParamsProcessor.LocationContext.LETTER
            ).open(this, url);
        }
    }

    /**
     * Backs the share-all menu item: the view model gets every attachment, the message id and the
     * sender; nothing happens before a message is loaded.
     */
    private void updateAttachmentsState() {
        if (messageContent != null) {
            viewModel.onAttachmentsChanged(collectAllAttachments(), getHeaderInfo().getMailMessageId(), accountName);
        }
    }

    /**
     * A header that is neither comparable with a single mail nor multi-message gets a thread
     * editor over its thread id and folder id; every other header gets a mails editor over the
     * message id. Trash, archive, spam, move and mark operations all act through the returned
     * factory.
     */
    private EditorFactory createEditorFactory() {
        if (isSingleMessageView()) {
            EditOperationContextImpl context = new EditOperationContextImpl(
                    getHeaderFolderIds(),
                    isNewsletter()
            );
            return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getThreadId()), context);
        }

        EditOperationContextImpl context = new EditOperationContextImpl(isNewsletter());
        return new EditorFactory.MailsEditorFactory(getMailMessageIdOrEmpty(), context);
    }

    /**
     * Parses the contact meta once and caches it; an empty meta leaves the cache null, so a later
     * call tries again.
     */
    @Nullable
    private MetaContact resolveMetaContact() {
        MailMessageContent messageContent = getMailMessageContent();
        if (metaContact == null && messageContent != null) {
            String contactMeta = messageContent.getContactMeta();
            if (!TextUtils.isEmpty(contactMeta)) {
                metaContact = MetaContact.parse(contactMeta);
            }
        }

        return metaContact;
    }

    /**
     * True when the whole URL matches MailWebViewClient.IMAGE_URL_PATTERN.
     */
    private boolean isMailWebViewUrl(@NonNull String url) {
        return MailWebViewClient.IMAGE_URL_PATTERN.matcher(url).matches();
    }

    /**
     * Sends print through the view model with the message id and folder id, then logs the action
     * with the threads setting.
     */
    private void printMail() {
        viewModel.print(getMailMessageIdOrEmpty(), getHeaderInfo().getFolderId());
        emailsActionAnalytics.trackMessageActionWithThread(
                "Print",
                isThreadEnabled(),
                getMailMessageIdOrEmpty(),
                getAccount(),
                getHeaderInfo(),
                getMailMessageContent()
        );
    }

    /**
     * Sends the text with ACTION_SEND as text/plain, without a chooser.
     */
    private void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order matters: checked and
     * enabled, then checked, then enabled, then the wildcard. A checked but disabled button skips
     * the first entry and gets the ic_flag_disabled tint; each entry mutates its own drawable so
     * the tints stay separate.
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
	/**
	 * Created lazily by getShowRule so the same instance is added in onAttach and removed in
	 * onDetach.
	 */
	private ToolBarAnimator.ShowRule toolBarShowRule;
	/**
	 * checkableIcon is the flag button (content_flagged) and flaggedIcon is the read/unread button
	 * (content_readed).
	 */
	private CheckableImageView checkableIcon, flaggedIcon;

	/**
	 * The "unable to load message" view; showEmptyState shows it and the loading and protected
	 * states hide it.
	 */
	private View emptyView;

	/**
	 * Runs only when deeplink smart replies are enabled and a header exists, and recomputes only
	 * when there is no match yet or the match is for another message. The From header must
	 * tokenize into exactly one address, and the first configured reply whose sender regex matches
	 * that whole address wins; any exception is logged and leaves the previous value.
	 */
	private void processDeeplinkSmartReplies() {
		try {
			Configuration configuration = getAppConfiguration();
			HeaderInfo header = getHeaderInfo();
			if (configuration.isDeeplinkSmartRepliesEnabled() && header != null) {
				if (deepFastReply == null || !deepFastReply.getMessageId().equals(header.getMailMessageId())) {
					List<Configuration.DeeplinkSmartReply> deeplinkSmartReplies = configuration.getDeeplinkSmartReplies();
					if (deeplinkSmartReplies != null && !deeplinkSmartReplies.isEmpty()) {
						String from = header.getFrom();
						Rfc822Token[] rfc822Tokens = Rfc822Tokenizer.tokenize(from);
						// A From header with zero or several addresses is left without a deeplink
						// reply.
						if (rfc822Tokens.length != 1) {
							return;
						}
						String fromAddress = rfc822Tokens[0].getAddress();
						for (Configuration.DeeplinkSmartReply deeplinkSmartReply : deeplinkSmartReplies) {
							if (Pattern.matches(deeplinkSmartReply.getSenderFilter().getRegex(), fromAddress)) {
								deepFastReply = new DeepFastReply(header.getMailMessageId(), deeplinkSmartReply);
								return;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOG.w("Deeplinks smart replies processing failed!", e);
		}
	}


	/**
	 * Applies only to shared folders: without MARK_AS_IMPORTANT the flag button is marked as not
	 * allowed and drawn at alpha 123 of 255, about half opacity.
	 */
	private void updateImportantButton() {
		if (FolderGrantsManager.isSharedFolder(getHeaderInfo().getFolderId())) {
			boolean hasGrant = hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT);
			checkableIcon.setActionAllowed(hasGrant);
			checkableIcon.setImageAlpha(hasGrant ? 255 : 123);
		}
	}

	/**
	 * Builds the image presenter that this fragment, as ContentImagesView, receives callbacks
	 * from.
	 */
	private MailViewImagePresenter createImagePresenter(
			ImageLoaderModeManager imageLoaderModeManager, ContentImagesView contentImagesView) {
		return new MailViewImagePresenterImpl(imageLoaderModeManager, contentImagesView);
	}

	/**
	 * Records the thumbnail's window position and size and its locally visible rectangle, so the
	 * gallery gets both where the thumbnail sits and which part of it is on screen.
	 */
	private AttachmentGalleryActivity.PreviewInfo buildPreviewInfo(View view) {
		AttachmentGalleryActivity.PreviewInfo info = new AttachmentGalleryActivity.PreviewInfo();
		ImageView imageView = (ImageView) view.findViewById(R.id.attachment_thumbnail);
		int[] coords = new int[2];
		imageView.getLocationInWindow(coords);
		info.startX = coords[0];
		info.startY = coords[1];
		info.width = imageView.getWidth();
		info.height = imageView.getHeight();
		Rect localVisibleRect = new Rect();
		imageView.getLocalVisibleRect(localVisibleRect);
		info.left = localVisibleRect.left;
		info.top = localVisibleRect.top;
		info.right = localVisibleRect.right;
		info.bottom = localVisibleRect.bottom;
		return info;
	}

	/**
	 * Looks only at the first link: true when it exists and has a file id, false for an empty
	 * list.
	 */
	private boolean hasFileAttach() {
		Iterator<AttachLink> iterator = attachLinks.iterator();
		return iterator.hasNext() && iterator.next().getFileId() != null;
	}

	/**
	 * Does nothing when a header is already set, which happens when onCreate restored one, so
	 * saved state wins over the arguments. attachmentsLoaded is only ever raised from the
	 * primary-fragment flag, never lowered.
	 */
	private void readArguments() {
		if (headerInfo != null) {
			return;
		}
		Bundle fragmentArgs = getArguments();
		if (fragmentArgs == null) {
			LOG.e("Mail view fragment invoked with null arguments");
			return;
		}
		HeaderInfo argHeaderInfo = (HeaderInfo) fragmentArgs.getParcelable("extra_mail_header_info");
		LOG.d("Header argument is '" + argHeaderInfo);
		if (argHeaderInfo != null) {
			headerInfo = argHeaderInfo;
		}
		if (!attachmentsLoaded) {
			attachmentsLoaded = getArguments().getBoolean("extra_is_primary_fragment");
		}
	}

	/**
	 * Returns the configuration's spam-confirm flag; createOperationDialog and markSpam both pass
	 * it on.
	 */
	private boolean isSmartReplyAllowed() {
		return ConfigurationRepository.from(getContext()).getConfiguration().isSpamConfirmEnabled();
	}

	/**
	 * The replies are laid out as wrapping chips with a flow layout manager; the spacing comes
	 * from the two smart reply offset dimensions.
	 */
	private View createSmartReplyView(List<String> items) {
		View smartReplyView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
		SmartReplyView smartReplyRecyclerView = smartReplyView.findViewById(R.id.smart_reply_recycler_view);
		FlowLayoutManager layoutManager = new FlowLayoutManager();
		layoutManager.setAutoMeasureEnabled(true);
		smartReplyRecyclerView.setLayoutManager(layoutManager);
		SmartReplyAdapter smartReplyItemAdapter = new SmartReplyAdapter(items, smartReplyActionDelegate);
		smartReplyRecyclerView.setAdapter(smartReplyItemAdapter);

		int itemsHorizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
		int itemsVerticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);
		smartReplyRecyclerView.addItemDecoration(new SpacingItemDecorator(itemsHorizontalOffset, itemsVerticalOffset));

		return smartReplyView;
	}

	/**
	 * The reqCode parameter is the adapter position. Returns null when that row is not bound or
	 * its view cannot show a preview.
	 */
	private AttachmentGalleryActivity.PreviewInfo getPreviewInfoAt(AttachInformation attachInfo, int reqCode) {
		RecyclerView.ViewHolder holder = attachGallery.findViewHolderForPosition(reqCode);
		View view = holder == null ? null : holder.itemView;
		return view != null && AttachViewBinder.isPreviewable(getContext(), view, attachInfo) ? buildPreviewInfo(view) : null;
	}

	/**
	 * True when extractLinkPath finds an email in the hit, which makes the context menu offer the
	 * email items.
	 */
	private static boolean hasEntry(String href, int entryIndex) {
		return extractLinkPath(href, entryIndex) != null;
	}

	/**
	 * True when the activity supports fast reply and its mode is anything but NONE.
	 */
	private boolean isSmartReplyActive() {
		if (!(getActivity() instanceof SmartReplyInterface)) {
			return false;
		}
		return ((SmartReplyInterface) getActivity()).getFastReplyMode() != FastReplyMode.NONE;
	}

	/**
	 * Same ordering rules as createFlagDrawable: checked entries come first, the enabled unchecked
	 * entry next and the wildcard last.
	 */
	public static Drawable createUnreadDrawable(Context context) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable unread = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
		unread.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, unread);
		Drawable unreadDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
		unreadDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
		stateListDrawable.addState(new int[]{android.R.attr.state_checked}, unreadDisabled);
		Drawable read = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
		read.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, read);
		Drawable readDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
		readDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
		stateListDrawable.addState(StateSet.WILD_CARD, readDisabled);
		return stateListDrawable;
	}

	/**
	 * Looks the dialog up by the tag that showSaveAllAttachesDialog uses, in the activity's
	 * fragment manager.
	 */
	@Nullable
	private ProgressDialogFragment getSaveAllDialog() {
		return (ProgressDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("save_all_attaches_dialog");
	}

	/**
	 * Maps menu actions to folder grants; changing the category is allowed only outside shared
	 * folders and unknown ids are always allowed. Delete in a folder without REMOVE returns false,
	 * and onOptionsItemSelected then shows the disabled-action message.
	 */
	private boolean isToolbarActionAllowed(int actionId) {
		switch (actionId) {
			case R.id.toolbar_mailview_action_delete:
				return hasFolderGrant(GrantsEnum.REMOVE);
			case R.id.toolbar_mailview_action_change_cat:
				return !FolderGrantsManager.isSharedFolder(headerInfo.getFolderId());
			case R.id.toolbar_mailview_action_redirect:
				return hasFolderGrant(GrantsEnum.REDIRECT_EVERYWHERE);
			case R.id.toolbar_mailview_action_spam:
			case R.id.toolbar_mailview_action_unspam:
				return hasFolderGrant(GrantsEnum.MOVE_TO_SPAM);
			case R.id.toolbar_mailview_action_move:
				return hasFolderGrant(GrantsEnum.MOVE);
			case R.id.toolbar_mailview_action_share_all_attachments:
			case R.id.toolbar_mailview_action_save_all_attachments:
				return hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT);
			case R.id.toolbar_mailview_action_create_event:
				return hasFolderGrant(GrantsEnum.CREATE_EVENT);
			case R.id.toolbar_mailview_action_archive:
				return hasFolderGrant(GrantsEnum.MOVE_TO_ARCHIVE);
			case R.id.toolbar_mailview_action_print:
			case R.id.toolbar_mailview_action_save_as_pdf:
				return hasFolderGrant(GrantsEnum.PRINT);
			default:
				return true;
		}
	}

	/**
	 * Reloads the body only once content is loaded or rendered: the AMP body when AMP is active,
	 * the formatted HTML otherwise.
	 */
	private void renderContent(final MailMessageContent content) {
		if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
			if (ampLoaded) {
				loadBodyHtml(content.getAmpBody());
			} else {
				loadBodyHtml(messageContent.getFormattedBodyHtml());
			}
		}
	}

	/**
	 * Protected-folder view: only the access-denied block stays visible, both header buttons are
	 * disabled, the subject falls back to the empty-subject text, every candidate plate is removed
	 * and the menu is rebuilt.
	 */
	private void showProtectedFolder() {
		showWebView();
		dismissProgressDialog();
		retryBlock.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		accessDeniedBlock.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		((TextView) contentContainer.findViewById(R.id.message_in_protected_folder)).setText(getProtectedFolderMessage());
		bottomLayout.setVisibility(View.GONE);

		flaggedIcon.setEnabled(false);
		checkableIcon.setEnabled(false);
		mailViewListener.onProtectedMailShown(headerInfo.getMailMessageId());
		attachGallery.setVisible(false);
		setSubjectText(null);
		updateAccessibilityDescription("", 0L);
		for (Mutation mutation : createMutations()) {
			mutation.remove();
		}
		rebuildOptionsMenu();
	}

	/**
	 * With the spam-confirm flag and remove-after-spam support, the operation is confirmed with
	 * the configured title and message; otherwise the unsubscribe-complete dialog is shown.
	 */
	private AbstractAccessDialogFragment createOperationDialog(EditorFactory editorFactory) {
		if (isSmartReplyAllowed() && isRemoveAfterSpamEnabled(editorFactory)) {
			return OperationConfirmDialog.newInstance(
					new EditOperationFactory(editorFactory).createOperation(),
					getAppConfiguration().getOperationConfirmTitle(),
					getAppConfiguration().getOperationConfirmMessage());
		} else {
			return UnsubscribeCompleteDialog.newInstance(editorFactory);
		}
	}

	/**
	 * Shared by the scroll events: true when the first value reaches or passes the second.
	 */
	private boolean isGreaterOrEqual(int width, int imageViewWidth) {
		return width >= imageViewWidth;
	}

	/**
	 * The footer state is applied only for the current fragment with a loaded message, but the
	 * bottom offset and footer view are set on every call, so footerConfiguration and
	 * messageContainer must already exist.
	 */
	private void updateFooter() {
		if (isCurrentFragment() && getMailMessageContent() != null) {
			getFooterState().apply(getContext(), headerInfo.getFrom(), resolveMetaContact(), this, footerConfiguration);
		}
		footerConfiguration.setBottomOffset(getBottomPadding());
		messageContainer.setFooter(footerConfiguration.getFooterView());
	}

	/**
	 * A calendar attachment is made INVISIBLE, keeping its space, when the invite plate is the
	 * chosen mutation and the configuration hides attachments; other galleries with items are
	 * shown and empty ones hidden.
	 */
	private void updateAttachGalleryVisibility() {
		if (attachGallery.hasAttachments()) {
			if (attachGallery.hasCalendarAttachment()) {
				boolean isContactAvailable = getAppConfiguration().getCalendarSettings().getInvitePlate().getAttachSettings().isHideAttachesEnabled();
				if (mutation instanceof PlateInviteViewMutation && isContactAvailable) {
					attachGallery.setVisibility(View.INVISIBLE);
				} else {
					attachGallery.setVisibility(View.VISIBLE);
				}
			} else {
				attachGallery.setVisibility(View.VISIBLE);
			}
		} else {
			attachGallery.setVisible(false);
		}
	}

	/**
	 * Pending transactions run right away so the removal is finished before the next lookup;
	 * nothing happens while the fragment is not added.
	 */
	private void removeFragmentByTag(String fragmentTag) {
		final Fragment fragment = isAdded() ? getFragmentManager().findFragmentByTag(fragmentTag) : null;
		if (fragment != null) {
			getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
			getFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Marks money loading as started, so it runs once, and reports the sender of the message.
	 */
	private void reportMessage() {
		moneyLoading = true;
		commonDataManager.reportSender(messageContent.getId(), messageContent.getFrom());
	}

	/**
	 * The toolbar shows when this is not the current fragment, or when the body is scrolled away
	 * from both ends. With a minimum height of 56, a position of 30 counts as the top, and with a
	 * maximum of 2000 a position of 1950 counts as the bottom because 2000 - 56 = 1944 is below
	 * 1950.
	 */
	private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
		private int getMinHeight(final Context context) {
			return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
		}

		@Override
		public boolean shouldShow() {
			return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
		}

		public boolean isAtBottom() {
			return messageContainer.getMaxScrollContainerY() - getMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();

		}

		public boolean isAtTop() {
			return messageContainer.getScrollContainerY() < getMinHeight(messageContainer.getContext());
		}
	}

	/**
	 * Shows the address actions bubble right under the tapped address, with this fragment handling
	 * its actions.
	 */
	private void showAddressPopup(View anchor, @NotNull AddressViewModel addressViewModel) {
		new BubblePopupWindow(getActivity(), addressViewModel, this).showAsDropDown(anchor, 0, 0);
	}

	/**
	 * The reply, forward and redirect screens get their parameters built from the current header.
	 */
	private NewMailParameters buildNewMailParameters() {
		return new NewMailParameters.Builder().setHeaderInfo(getHeaderInfo()).build();
	}

	/**
	 * The reminder time is applied only when the MAIL_VIEW feature is supported.
	 */
	private boolean isFeatureAvailable() {
		return commonDataManager.isFeatureSupported(MailFeature.MAIL_VIEW, new Context[]{getContext()});
	}

	/**
	 * Prepares fast replies only when smart replies are enabled and the activity's fast reply mode
	 * is NONE; each call builds a new presenter with the message id and its To and Cc.
	 */
	private void replyIfAllowed() {
		if (isSmartReplyEnabled() && !isSmartReplyActive()) {
			ReplyContainer replyContainer = new ReplyContainer(headerInfo.getMailMessageId(), headerInfo.getTo(), headerInfo.getCc());
			getReplyPresenterFactory().createFastReplyPresenter(this).prepareReply(replyContainer, null);
		}
	}

	/**
	 * The dialog answers through CHANGE_CATEGORY_WITH_FILTER; the click is logged only when the
	 * threads evaluator does not abort.
	 */
	private void showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
		SelectCategoryDialog newInstance = SelectCategoryDialog.newInstance(getHeaderInfo(), getAppContext(), viewType);
		newInstance.setTarget(this, RequestCode.CHANGE_CATEGORY_WITH_FILTER);
		newInstance.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
		IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isMetaThreads = evaluator.evaluate(null);
		String viewTypeName = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
		if (!evaluator.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), isMetaThreads, viewTypeName);
		}
	}

	/**
	 * One lazily made instance, so the rule removed in onDetach is the same object that onAttach
	 * added.
	 */
	private ToolBarAnimator.ShowRule getShowRule() {
		if (toolBarShowRule == null) {
			toolBarShowRule = new ToolBarShowRule();
		}
		return toolBarShowRule;
	}

	/**
	 * Opens the contact card for a bubble, passing the full and muted flags; the card answers
	 * through CONTACT_INFO, which refreshes the sender block.
	 */
	private void openContactCard(AddressViewModel contact) {
		ContactInfo contactInfo = new ContactInfo(contact.getEmail(), contact.getName());
		contactInfo.setFull(contact.isFull());
		contactInfo.setMuted(contact.isMuted());
		Intent intent = new Intent(getActivity(), ContactActivity.class);
		intent.putExtra("contactInfo", contactInfo);
		intent.putExtra("from", "MailView");
		startActivityForResultSafely(intent, RequestCode.CONTACT_INFO);
	}

	/**
	 * Invalidates the given fragment's web view so it redraws.
	 */
	public static void refresh(MailViewFragment fragment) {
		fragment.invalidateWebView();
	}

	/**
	 * Enables or disables both header buttons together.
	 */
	private void setButtonsEnabled(boolean enabled) {
		flaggedIcon.setEnabled(enabled);
		checkableIcon.setEnabled(enabled);
	}

	/**
	 * Packs the smart reply flags for the compose screen: section shown, replies seen, launched
	 * from a reply, staged, default ready.
	 */
	private SmartReplyFragmentParams buildSmartReplyParams(boolean isLaunchFromSmartReply) {
		return new SmartReplyFragmentParams.Builder()
				.setHasSmartReply(isSmartReplySectionShown())
				.setBeenViewedSmartReply(isSmartReplyShown())
				.setIsLaunchFromSmartReply(isLaunchFromSmartReply)
				.setHasStageSmartReply(isSmartReplyStage())
				.setIsDefault(isPendingContentReady())
				.build();
	}

	/**
	 * Asks the data manager whether remove-after-spam is supported, telling it whether the factory
	 * covers newsletters.
	 */
	private boolean isRemoveAfterSpamEnabled(EditorFactory editorFactory) {
		return commonDataManager.isFeatureSupported(MailFeature.REMOVE_AFTER_SPAM,
				new MailFeature.RemoveAfterSpamParams[]{new MailFeature.RemoveAfterSpamParams(getContext(), editorFactory.hasNewsletters())});
	}

	/**
	 * Ready only when the directory exists or can be created and the file is strictly smaller than
	 * the free bytes there, so a 10 MB file on a disk with exactly 10 MB free is refused;
	 * openAttachment passes the account name as the directory key.
	 */
	public static boolean isStorageReadyToReceive(String attachId, AttachInformation attachInfo, Context context) {
		File attachDir = DirectoryRepository.from(context).getAttachDir(attachId);
		if (attachDir == null) {
			LOG.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
			return false;
		}
		boolean isExists = attachDir.exists() || attachDir.mkdirs();
		if (isExists) {
			long availableSpace = MemoryUtils.getAvailableBytes(attachDir);
			boolean isStorageReady = attachInfo.getFileSizeInBytes() < availableSpace;
			LOG.d("isStorageReadyToReceiveFile = " + isStorageReady);
			return isStorageReady;
		} else {
			LOG.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
			return false;
		}
	}
    private View placeholderView;


    private void executeDataCall(DataManager.Call call) {
        call.call(new MailViewCallback(this));
    }

    @SuppressLint("NewApi")
    private void loadBodyHtml(String html) {
        boolean nullHost = !ampLoaded
                && (CommonDataManager.from(getContext()).getFeatureChecker()
                .isFeatureEnabled(MailFeature.NULL_WEBVIEW_HOST, new Void[0])
                || AuthenticatorConfig.getInstance().useNullWebViewHost());
        String baseUrl = "https://"
                + getString(nullHost
                ? com.my.mail.R.string.null_webview_base_host
                : com.my.mail.R.string.webview_base_host);
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);

        PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getContext());
        performanceMonitor.getBodyLoadingTimer().stop();
        performanceMonitor.getBodyRenderingTimer().start();
    }

    /**
     * The chosen item comes back through RequestCode.CONTEXT_MENU, which handleResult passes to
     * onContextMenuItemClick.
     */
    private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setReceiver(this, RequestCode.CONTEXT_MENU);
        getFragmentManager().beginTransaction().add(dialog, "CONTEXT_MENU_FRAGMENT").commitAllowingStateLoss();
    }


    /**
     * Missing items are skipped. In restricted folders an item without its grant gets a gray title
     * and an icon at alpha 123 while keeping the given enabled state; the click itself is refused
     * in onOptionsItemSelected.
     */
    private void setMenuItemEnabled(Menu menu, int id, boolean enabled) {
        MenuItem menuItem = menu.findItem(id);
        if (menuItem == null) return;
        menuItem.setEnabled(enabled);
        if (FolderGrantsManager.isRestrictedFolder(getHeaderInfo().getFolderId())) {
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
     * Walks up the parents of v; v itself does not count as its own descendant.
     */
    private boolean isDescendantOf(@NonNull View v, @NonNull ViewGroup viewGroup) {
        for (ViewParent parent = v.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == viewGroup) return true;
        }
        return false;
    }

    /**
     * Removes the message for good through the trash-removal operation; its undo listener is built
     * for folder -1, and the result dialog answers through REMOVE_FROM_TRASH_DIALOG.
     */
    private void deleteMessage() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
        new RemoveFromTrashOperation.Builder()
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoStringProvider).setUndoListener(createUndoFabric().getForFolder(-1L))
                .setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
                .setDialogCompleteFactory(completeFactory)
                .setOperationOwner(getOperationOwner())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        emailsActionAnalytics.trackMessageActionWithThread("Delete", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Every action needs a loaded message outside the access-denied state. Save to cloud also
     * needs real attachments, save-all and share-all need no empty attachment, and translate needs
     * a message without an AMP body.
     */
    private void updateToolbarMenu(Menu menu) {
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
        setMenuItemEnabled(menu, com.my.mail.R.id.toolbar_mailview_action_translate_letter, (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())));
    }

    /**
     * Replaces a null or empty subject with the localized empty-subject text.
     */
    private String emptySubjectOr(String subject) {
        return TextUtils.isEmpty(subject) ? getString(com.my.mail.R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    private void loadBody(String body) {
        loadBodyHtml(body);
    }


    /**
     * A plain alert; its OK button only closes the dialog.
     */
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

    /**
     * The archive folder comes from the grants manager for the current folder, with 500010 as the
     * fallback it is given; the undo listener is made for that same folder.
     */
    private void archiveMessage() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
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
        emailsActionAnalytics.trackMessageActionWithThread("Archive", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        // Per-letter dark flag, initialized by initDarkTheme and flipped by toggleDarkMode.
        return darkThemeEnabled;
    }

    private boolean darkThemeEnabled;

    /**
     * Maps the app's dark theme setting to "light", "dark" or "system" for analytics.
     */
    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting current = new DarkThemeUtils(getContext()).getDarkThemeSetting();
        return current == DarkThemeUtils.DarkThemeSetting.LIGHT ? "light" : current == DarkThemeUtils.DarkThemeSetting.DARK ? "dark" : "system";
    }

    /**
     * Shows the DKIM plate in the header only when a message is loaded and the delegate wants a
     * plate for its DKIM value.
     */
    private void showDkimInfo() {
        if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim()))
            dkimDelegate.showPlate(LayoutInflater.from(getContext()), contentContainer);
    }

    /**
     * True when any attachment of the loaded message has HTML thumbnail markup; sent with the
     * message view event.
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

    /**
     * Each call builds a new undo listener factory for mail view operations.
     */
    private UndoListenerFabric createUndoFabric() {
        return new UndoListenerMailViewFabric();
    }

    /**
     * If updateHeaderVisibility actually shows or hides the block, the button is resized to fit
     * its current label and the view model is told; otherwise the check is reverted. For a label
     * measured at 40 pixels with 16 pixels of padding on each side the width becomes 72.
     */
    private void onDarkThemeToggled(CompoundButton buttonView, boolean isChecked) {
        if (updateHeaderVisibility(isChecked)) {
            // Resize the toggle so the current label fits
            ViewGroup.LayoutParams params = buttonView.getLayoutParams();
            int padding = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
            int width = (int) (padding + toggleButton.getPaint().measureText((isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString().toUpperCase()));
            params.width = width;
            buttonView.setLayoutParams(params);
            viewModel.onDarkModeChanged(isChecked);
        } else {
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * With an empty email only the analytics event is sent; otherwise the contact is muted or
     * unmuted and the menu is rebuilt.
     */
    private void handleContactNotificationAction(@Nullable String email, boolean muteChecked) {
        if (!TextUtils.isEmpty(email)) {
            viewModel.setContactMuted(email, muteChecked);
            // The menu offers mute or unmute by the sender's new state.
            toolbarPromoManager.updateResolution(rebuildOptionsMenu());
        }
        MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", muteChecked);
    }

    /**
     * The trash folder comes from the grants manager for the current folder, with the mailbox
     * trash id as fallback; the undo listener is built for that folder.
     */
    private void moveToTrash() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory completeFactory = new WaitForActionDialogComplereFactory();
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
        emailsActionAnalytics.trackMessageActionWithThread("MoveToBin", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }


    /**
     * Assumes the activity is an AppCompatActivity; returns null when detached.
     */
    @Nullable
    private ActionBar getActionBarOrNull() {
        final FragmentActivity activity = getActivity();
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    private void showToolbar() {
        toolBarAnimator.show(true, true);
    }

    /**
     * Folders that FolderMatcher marks as remove-forever delete the message for good; all others
     * move it to trash.
     */
    private void deleteOrMoveToTrash() {
        if (FolderMatcher.isRemoveForeverFolder(headerInfo.getFolderId())) {
            deleteMessage();
        } else {
            moveToTrash();
        }
    }

    /**
     * Loading look: only the progress bar is shown, the gallery, retry, placeholder, access-denied
     * and empty views are hidden.
     */
    private void showPrimaryPlaceholder() {
        attachGallery.setVisible(false);
        progressBar.setVisibility(View.VISIBLE);
        retryBlock.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadsEnabled(getActivity());
    }

    /**
     * The text of the web view's last hit test, or null without a result.
     */
    @Nullable
    private String getHitTestExtra() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getExtra() : null;
    }

    /**
     * Loads the link group only when the message has a group id.
     */
    private void loadAttachLinkGroup() {
        if (messageContent.getAttachLinkGroupId() != null) {
            viewModel.loadAttachLinkGroup(getMailMessageContent());
        }
    }


    /**
     * Activities that manage their own snackbar get the parameters; others get one shown from this
     * fragment.
     */
    private void showSnackbar(SnackbarParams snackbarParams) {
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).updateSnackbar(snackbarParams);
        } else {
            SnackbarWrapper.from(this).show(snackbarParams);
        }
    }


    /**
     * A sender flagged as possible phishing, with the phishing feature on and not marked safe by
     * the user, is shown as its raw email in the negative text color; every other address shows
     * its display name. The From match is a substring check, the avatar is loaded by email, and
     * the icon is hidden from accessibility (2 is IMPORTANT_FOR_ACCESSIBILITY_NO).
     */
    private View createBubbleView(@NotNull AddressViewModel address) {
        BubbleView bubble =
                (BubbleView) getActivity().getLayoutInflater().inflate(com.my.mail.R.layout.bubble_item, null);
        bubble.setStyle(0);
        bubble.setOnClickListener(new BubbleClickListener(address));
        bubble.setOnLongClickListener(new BubbleLongClickListener(address));
        TextView textView = (TextView) bubble.findViewById(com.vk.qr.R.id.text);
        boolean isMaybePhishing = (messageContent != null && messageContent.isMaybePhishing());
        boolean isPhishingFeatureOn = getAppConfiguration().getPhishingConfig().isEnabled();
        boolean isFromAddress = headerInfo != null && headerInfo.getFrom() != null
                && headerInfo.getFrom().contains(address.getEmail());
        boolean userMarkedAsNotPhishing =
                headerInfo != null && PhishingProvider.isMarkedSafe(getContext(),
                        headerInfo.getMailMessageId());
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
        icon.setImportantForAccessibility(2);
        imageLoaderRepository.getImageLoader(address.getEmail()).loadAvatar(
                icon,
                address.getName(),
                getActivity(),
                null);
        return bubble;
    }

    @Nullable
    private int getHitTestType() {
        WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getType() : 0;
    }

    /**
     * Runs the not-spam operation on the current editor factory with the not-spam undo listener;
     * its dialog answers through NO_SPAM_DIALOG.
     */
    private void markNotSpam() {
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation.Builder()
                .setOperationOwner(getOperationOwner())
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoStringProvider).setUndoListener(createUndoFabric().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        emailsActionAnalytics.trackMessageActionWithThread("MarkNotSpam", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());

    }


    /**
     * Checks run in order and each stop is logged with a status: translation switched off gives
     * "disabled", an English interface gives "english_interface", a section the user turned off
     * gives "never", and a shown section gives "viewed". Only English messages without an AMP body
     * are considered.
     */
    private void translateIfNeeded() {
        //We don't translate if amp_body exist
        if (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())
                && messageContent.isEnglish()) {
            Configuration configuration = getAppConfiguration();
            if (!configuration.isTranslateEnabled() || !configuration.isTranslateSectionEnabled()) {
                sendTranslateSectionStatus("disabled");
                return;
            }
            Resources resources = getAppContext().getResources();
            Locale currentLocale;
            // On Android N and later the first of the configured locales is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = resources.getConfiguration().getLocales().get(0);
            } else {
                currentLocale = resources.getConfiguration().locale;
            }
            if (currentLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                sendTranslateSectionStatus("english_interface");
                return;
            }

            if (!translateSection.isTranslateAllowed()) {
                sendTranslateSectionStatus("never");
                return;
            }

            String body = messageContent.getFormattedBodyHtml();
            if (!TextUtils.isEmpty(body)) {
                translateSection.show(body, false);
                sendTranslateSectionStatus("viewed");
            }
        }
    }

    /**
     * Wrap-content parameters used for every address bubble and letter view added to a LetterView.
     */
    private static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null intent is ignored; when no activity can handle the intent or opening it is refused,
     * an error message is shown instead of a crash.
     */
    private void startIntentSafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                AppReporter.from(requireContext()).builder()
                        .withMessage(com.my.mail.R.string.application_unavailable_to_open_this_file).asError().show();
            }
        }
    }


    /**
     * A tap on an address bubble logs the tap and opens that contact's card.
     */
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

    /**
     * A long press logs the event, shows the address actions bubble and consumes the press.
     */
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

    /**
     * Builds fragments with their arguments; create marks the fragment as not primary.
     */
    private static final class FragmentsFactory {

        private static MailViewFragment create(@NotNull HeaderInfo headerInfo) {
            return createFragmentWithArguments(headerInfo, false);
        }

        private static MailViewFragment createByFolder(HeaderInfo headerInfo) {
            MailViewFragment fragment;
            // Folder id 500000 gets the MailViewSentFragment subclass; every other folder, and a
            // null header, gets the base class.
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                fragment = new MailViewSentFragment();
            } else {
                fragment = new MailViewFragment();
            }
            return fragment;
        }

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
     * Logs attachCount and the sizes of the four attachment lists, or which of them are null, plus
     * the sender.
     */
    private void logAttachmentState() {
        StringBuilder stringBuilder = new StringBuilder("setAttachments: ");

        stringBuilder.append("attachCount = ").append(attachCount);
        if (attachments != null) {
            stringBuilder.append("attachments.size() = ").append(attachments.size());
        } else {
            stringBuilder.append("attachments = null");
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

    /**
     * The spam confirmation dialog gets the editor factory, the spam-confirm flag and an undo
     * listener built for folder 950, and answers through SPAM_DIALOG.
     */
    private void markSpam() {
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.newInstance(createEditorFactory(), isSmartReplyAllowed(), new MailsUndoStringProvider(1), createUndoFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager().beginTransaction().add(dialog, "MarkSpam").commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("MarkSpam", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    // Drops the AMP page and renders the regular mail body instead
    private void fallbackFromAmp() {
        try {
            WebView view = webView;
            if (view != null) {
                view.stopLoading();
                // Mixed content is blocked again before the regular body is loaded.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                webView.loadUrl("about:blank");
                // ampLoaded must be false before renderMailBody so that it picks the HTML body
                // rather than the AMP one.
                ampLoaded = false;
                renderMailBody();
            }
        } catch (RuntimeException e) {
            LOG.e("Web view init error on switch from amp", e);
            setLoadErrorState(true);
        }
        // The AMP failure is logged even when switching back failed.
        MailAppDependencies.analytics(getAppContext()).ampLoadingError();
    }

    /**
     * Static access to a fragment's regular attachments; the result is null before loadAttachments
     * runs.
     */
    public static Collection getFragmentAttachments(MailViewFragment fragment) {
        return fragment.getAttaches();
    }

    /**
     * Order is regular attachments, links, cloud and cloud stock; money attachments are left out.
     * All four lists must be non-null.
     */
    private Collection<AttachInformation> collectAllAttachments() {
        ArrayList<AttachInformation> all = new ArrayList<>(attachments);
        all.addAll(attachLinks);
        all.addAll(cloudAttachments);
        all.addAll(cloudStockAttachments);
        return all;
    }

    /**
     * A null category extra resets the category; show is true on RESULT_OK and false on cancel.
     */
    private void applyTransactionCategory(Intent data, boolean show) {
        MailItemTransactionCategory transactionCategory = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
        if (transactionCategory == null) {
            CommonDataManager.from(getContext()).resetTransactionCategory(getHeaderInfo().getMailMessageId(), show);
        } else {
            CommonDataManager.from(getContext()).setTransactionCategory(transactionCategory, getHeaderInfo().getMailMessageId(), show);
        }
    }

    /**
     * Logs the category alert view unless the threads evaluator aborts.
     */
    private void reportCategoryAlert() {
        final IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        String isThreadEnabled = evaluator.evaluate(null);
        final String type = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertView(isThreadEnabled, type);
        }
    }

    /**
     * Unsubscribe wins when that action is available; otherwise ADD_CONTACT when canShowFastReply
     * allows it; otherwise the footer is disabled.
     */
    private MailFooterState getFooterState() {
        final Context context = getContext();
        if (context != null && new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent)) {
            return MailFooterState.UNSUBSCRIBE;
        } else if (canShowFastReply()) {
            return MailFooterState.ADD_CONTACT;
        }
        return MailFooterState.DISABLED;
    }

    /**
     * Failure look: retry block and empty view shown, the placeholder only when retry is possible,
     * the web view hidden and the listener told.
     */
    private void showEmptyState(boolean isIndefiniteWorkingMode) {
        setStatusMessage(null);
        showWebView();
        dismissProgressDialog2();
        retryBlock.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        if (isIndefiniteWorkingMode) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        mailViewListener.onMailLoadFailed(headerInfo.getMailMessageId());
        webView.setVisibility(View.GONE);
    }

    private void reportFinesUrlView() {
        MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
    }

    /**
     * Needs a message and the subject view; otherwise it returns silently. The header is rebuilt
     * from the message merged with the current header, attachments load only with VIEW_ATTACHMENT,
     * then the body is rendered, the menu rebuilt and the message stored.
     */
    private void onMessageLoaded() {
        if (messageContent == null) {
            return;
        }
        if (subjectView == null) {
            return;
        }
        LOG.d("loaded messageContent = " + messageContent.getId());
        HeaderInfo headerInfo = buildHeaderInfo(messageContent);
        bindHeader(headerInfo);
        if (hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT)) {
            loadAttachments();
        }
        renderMailBody();
        toolbarPromoManager.updateResolution(rebuildOptionsMenu());
        updateStoredMessage();
    }

    /**
     * Keeps only the reply texts, in the order given.
     */
    private List<String> extractSmartReplies(List<SmartReply> replyList) {
        List<String> smartReplies = new ArrayList<>();
        for (SmartReply reply : replyList) {
            smartReplies.add(reply.getSmartReplyContent());
        }
        return smartReplies;
    }

    /**
     * Without the folder chooser feature or with the setting off, the attachment goes to the
     * default cloud folder; otherwise the chooser opens with the attachment in an extra, and the
     * reply arrives as GET_CLOUD_PATH_FOR_ONE_ATTACH.
     */
    private void saveAttachToCloud(@NonNull Attach attach) {
        final CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
        final boolean isSaveFolderChooserEnabled = getAppConfiguration().getCloudSettings().isSaveFolderChooserEnabled();
        if (cloudFolderChooserFeature == null || !isSaveFolderChooserEnabled) {
            saveAttachToCloudWithProgress(getString(com.my.mail.R.string.cloud_folder_to_save), attach);
        } else {
            Intent i = cloudFolderChooserFeature.createChooserIntent(requireContext());
            i.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startActivityForResultSafely(i, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        }
    }

    /**
     * customThemeInMail marks a per-letter override, so onSaveInstanceState keeps the choice and
     * initDarkTheme restores it; web view errors switch to LOAD_ERROR.
     */
    private void toggleDarkMode() {
        try {
            customThemeInMail = true;
            darkThemeEnabled = !darkThemeEnabled;
            webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
            rebuildOptionsMenu();
            MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
        } catch (RuntimeException e) {
            LOG.e("Web view init error on toggle dark mode", e);
            setLoadErrorState(true);
        }
    }

    /**
     * Returns the application set in onCreate.
     */
    private Context getAppContext() {
        return mailApplication;
    }

    /**
     * True when the header has at least one colored label; onPrepareOptionsMenu then shows "change
     * label" instead of "add label".
     */
    private boolean hasColoredLabels() {
        return headerInfo != null && !headerInfo.getColoredLabels().isEmpty();
    }

    /**
     * Sets the flag on the current editor factory and logs the action.
     */
    private void markFlagged() {
        viewModel.mark(createEditorFactory(), MarkOperation.FLAG_SET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkFlag", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Without the chooser feature or with the setting off, attachments go to the default cloud
     * folder; otherwise the chooser's reply arrives as GET_CLOUD_PATH_FOR_ATTACHES.
     */
    private void saveFileToCloud() {
        final CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
        final boolean isSaveFolderChooserEnabled = getAppConfiguration().getCloudSettings().isSaveFolderChooserEnabled();
        if (cloudFolderChooserFeature == null || !isSaveFolderChooserEnabled) {
            saveAttachmentsToCloud(getString(com.my.mail.R.string.cloud_folder_to_save));
        } else {
            final Intent intent = cloudFolderChooserFeature.createChooserIntent(requireContext());
            startActivityForResultSafely(intent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        }
        MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
    }

    /**
     * True when the formatted body contains the marker attribute mail-app-replaced-attr-sig;
     * onContentRendered then logs a fines URL view.
     */
    private boolean hasReplacedSignature() {
        MailMessageContent content = getMailMessageContent();
        return content != null && content.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    /**
     * Clears the unread mark and logs the action.
     */
    private void markReadAndTrack() {
        viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkRead", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Downloads every attachment of the loaded message into the Downloads Uri; without a message
     * or context nothing happens.
     */
    private void saveAllAttachments() {
        if (messageContent != null) {
            final Context context = getContext();
            if(context == null) {
                return;
            }
            MailAppDependencies.analytics(getContext()).messageAttachAction("SaveAll_Msg");
            Uri destination = DestinationToDownloads.getDownloadsUri(context);
            viewModel.downloadAll(collectAllAttachments(),
                    getHeaderInfo().getMailMessageId(), accountName, destination);
        }
    }

    /**
     * The plate is detached from any current parent first because a view with a parent cannot be
     * added elsewhere; a failure is logged and tracked, and false lets the caller keep the
     * container hidden.
     */
    private boolean addPlateView(@NotNull View plateView, ViewGroup containerView) {
        try {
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

    /**
     * The message is pluralized by the message's attachment count, and its Retry action repeats
     * the last save-to-cloud request.
     */
    private void showUploadError() {
        String message = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unable_to_upload, getMailMessageContent().getAttachCount());
        SnackbarParams builder = new SnackbarParams()
                .setMessage(message)
                .action(getString(com.my.mail.R.string.retry),
                        saveToCloudConfiguration.asClickListener())
                .duration(1500);
        showSnackbar(builder);
    }

    /**
     * Returns the count set by loadAttachments.
     */
    private int getAttachCount2() {
        return attachCount;
    }

    /**
     * True for a header that is neither comparable with a single mail nor marked multi-message;
     * createEditorFactory then acts on the thread.
     */
    private boolean isSingleMessageView() {
        return headerInfo != null && !headerInfo.isComparableWithMailMessage() && !headerInfo.hasMultipleMessages();
    }

    /**
     * Clears the flag on the current editor factory and logs the action.
     */
    private void markUnflagged() {
        viewModel.mark(createEditorFactory(), MarkOperation.FLAG_UNSET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkUnflag", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Exports the message to a PDF in the app directory through the view model;
     * onOptionsItemSelected uses this only below Android P.
     */
    private void saveAsPdf() {
        viewModel.saveAsPdf(getMailMessageIdOrEmpty(), getHeaderInfo().getFolderId(), DirectoryRepository.getDirectory(getAppContext()),new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager));
        emailsActionAnalytics.trackMessageActionWithThread("SaveAsPdf", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Rebuilds the gallery in the same order as collectAllAttachments with the money view models
     * appended, so all lists must be non-null.
     */
    private void updateGallery() {
        List galleryInformation = new ArrayList<>();
        galleryInformation.addAll(attachments);
        galleryInformation.addAll(attachLinks);
        galleryInformation.addAll(cloudAttachments);
        galleryInformation.addAll(cloudStockAttachments);
        galleryInformation.addAll(MoneyToViewModelConverter.convert(moneyAttachments));
        attachGallery.setAttachments(galleryInformation);
    }

    /**
     * Index i matches dialog item i: 0 downloads to Downloads, 1 saves as, 2 opens, 3 shares and 4
     * saves to cloud, which casts to Attach. showAttachActionsDialog runs actionJobs[which], so
     * its item list must follow this order and length.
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
                        Uri uri = DestinationToDownloads.getDownloadsUri(context);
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
                        saveAsConfiguration.setAttachInformation(attachInformation);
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
                        saveAttachToCloud((Attach) attachInformation);
                        MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
                    }
                }
        };
    }

    /**
     * True when a print loader with id 7 exists.
     */
    private boolean isLoaderActive() {
        return getLoaderManager().getLoader(7) != null;
    }

    private void markUnread() {
        viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_SET);
        emailsActionAnalytics.trackMessageActionWithThread("MarkUnread", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Wraps the attachment with its preview info from the gallery row at that position.
     */
    private AttachHolder createAttachHolder(int index, AttachInformation info) {
        return new AttachHolder(info, getPreviewInfoAt(info, index), true);
    }

    /**
     * True while money attachments exist and reportMessage has not run yet.
     */
    private boolean hasMoneyAttachments() {
        return !moneyAttachments.isEmpty() && !moneyLoading;
    }

    /**
     * At most one cloud upload dialog exists, looked up by tag; the target is remembered for Retry
     * and the result arrives as SAVE_TO_CLOUD.
     */
    private void saveAttachToCloudWithProgress(@NonNull String destFolder, @NonNull Attach attach) {
        if ((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            saveToCloudConfiguration.prepareAttachSave(destFolder, attach);
            ResultReceiverDialog saveToCloudProgress = SaveAllAttachToCloudProgress.forAttach(getResources(), attach, destFolder);
            saveToCloudProgress.setReceiver(this, RequestCode.SAVE_TO_CLOUD);
            getFragmentManager().beginTransaction().add(saveToCloudProgress, "SAVE_ATTACH_TO_CLOUD")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Needs a parsed contact and READ_CONTACTS; the name and phone are added only when present,
     * and the result arrives as ADD_CONTACT.
     */
    private void openContactEditor() {
        MetaContact metaContact = resolveMetaContact();
        if (metaContact == null) {
            return;
        }
        if (Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, metaContact.getEmail());
            if (!TextUtils.isEmpty(metaContact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, metaContact.getName());
            }
            if (!TextUtils.isEmpty(metaContact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, metaContact.getPhone());
            }
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForResultSafely(intent, RequestCode.ADD_CONTACT);
        }
    }

    private Collection<AttachMoney> getMoneyAttachments() {
        return moneyAttachments;
    }

    /**
     * Asks the footer whether the smart reply section is currently shown.
     */
    private boolean isSmartReplySectionShown() {
        return footerConfiguration.isSectionShown(FooterSections.SMART_REPLY);
    }

    /**
     * Builds a non-primary fragment for the header.
     */
    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.create(headerInfo);
    }

    /**
     * A message without regular attachments gets the unsupported-attachments error; otherwise a
     * single upload dialog is added if none is running. The analytics event is sent in every case.
     */
    private void saveAttachmentsToCloud(String destFolder) {
        if (messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String message = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
            AppReporter.from(getActivity()).builder().message(message).asError().show();
        } else if ((SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null) {
            saveToCloudConfiguration.prepareLinkSave(destFolder);
            ResultReceiverDialog saveToCloudProgress = SaveAllAttachToCloudProgress.forMessage(getResources(), messageContent, destFolder);
            saveToCloudProgress.setReceiver(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
            getFragmentManager().beginTransaction().add(saveToCloudProgress, "SAVE_ATTACH_TO_CLOUD")
                    .commitAllowingStateLoss();
        }
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    /**
     * The top padding comes from the listener and depends on whether the toolbar fades, as during
     * action mode; the web view is asked to lay out again.
     */
    private void updateContainerPadding(boolean isFadeToolbar) {
        if (contentContainer != null && mailViewListener != null) {
            int paddingTop = mailViewListener.getTopPadding(isFadeToolbar);
            contentContainer.setPadding(contentContainer.getPaddingLeft(), paddingTop, contentContainer.getPaddingRight(), contentContainer.getPaddingBottom());
            webView.requestLayout();
        }
    }
    /**
     * True once the user toggled dark mode for this letter; saved and restored with the dark flag.
     */
    private boolean customThemeInMail;

    private static final String EXTRA_CUSTOM_THEME_IN_MAIL = "extra_custom_theme_in_mail";
    private static final String EXTRA_DARK_THEME_IN_MAIL = "extra_dark_theme_in_mail";
    private View toAddrBlockDivider;
    private View footerContainerView;
    private LetterView firstLetterView;
    private View ccAddrBlockDivider;

    /**
     * Set by setQuickReplyVisible; canShowFastReply needs it.
     */
    private boolean addContactPending = false;

    /**
     * Adds the link items, then sets the title, then the four image items.
     */
    private void addImageMenuItems(WebViewMenu.Creator creator, String title, String path, int type) {
        addLinkMenuItems(creator, path, type);
        creator.setTitle(title);
        creator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, path, type);
        creator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, path, type);
        creator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, path, type);
    }

    /**
     * The regular attachment list, possibly null before loading.
     */
    @Nullable
    private Collection<Attach> getAttaches() {
        return this.attachments;
    }

    /**
     * Staged smart replies count only once the replies were seen and the message says it belongs
     * to the stage.
     */
    private boolean isSmartReplyStage() {
        return isSmartReplyShown() && messageContent != null && messageContent.isSmartReplyStage();
    }

    public static MailViewFragment newInstance(@NotNull HeaderInfo headerInfo, boolean isPrimaryFragment) {
        return FragmentsFactory.createFragmentWithArguments(headerInfo, isPrimaryFragment);
    }

    /**
     * Sends a translate section status with the account and message id.
     */
    private void sendTranslateSectionStatus(String status) {
        MailAppDependencies.analytics(getAppContext()).onMailTranslateSectionStatus(status, getAccount(), getMailMessageIdOrEmpty());
    }

    /**
     * flaggedIcon is the read button, so checked means the message is new; the button is also
     * enabled.
     */
    private void setStarChecked(boolean isStarChecked) {
        this.flaggedIcon.setChecked(isStarChecked);
        this.flaggedIcon.setEnabled(true);
    }

    /**
     * Items for an image inside a link: open the link, then the four image items.
     */
    private void addLinkImageMenuItems(WebViewMenu.Creator creator, String title, String path, int type) {
        creator.setTitle(title);
        creator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, path, type);
        creator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, path, type);
        creator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, path, type);
        creator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, path, type);
    }

    /**
     * Creates the category notice once, tags it and puts it first in bodyContainer; later calls
     * find it by tag.
     */
    private View getChangeCategoryView() {
        View declateView = bodyContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        if (declateView == null) {
            declateView = LayoutInflater.from(getActivity()).inflate(com.my.mail.R.layout.change_category_notice, bodyContainer, false);
            declateView.setTag("CHANGE_CATEGORY_DLG");
            bodyContainer.addView(declateView, 0);
        }
        return declateView;
    }

    /**
     * Hides the access-denied block and rebuilds the menu.
     */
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

    /**
     * Sends the read duration in buckets unless the evaluator aborts.
     */
    private void reportReadDuration(long durationMillis) {
        MessageReadDurationEvaluator durationEvaluator = new MessageReadDurationEvaluator();
        String duration = durationEvaluator.evaluate(durationMillis);
        if (!durationEvaluator.abort()) {
            MailAppDependencies.analytics(getAppContext()).messageViewRead(duration);
        }
    }

    /**
     * A fresh start follows the app's dark theme setting; after recreation the saved per-letter
     * choice is used only when customThemeInMail was saved as true.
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

    /**
     * Link items in a fixed order: open, copy, share.
     */
    private void addLinkMenuItems(WebViewMenu.Creator creator, String path, int type) {
        creator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, path, type);
        creator.addItem(com.my.mail.R.id.action_link_copy, com.my.mail.R.string.action_link_copy, path, type);
        creator.addItem(com.my.mail.R.id.action_link_share, com.my.mail.R.string.action_link_share, path, type);
    }

    private void sendContactNotificationView() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    /**
     * Reports the load time only while a push-load timer for this message is running, then stops
     * it so it reports once.
     */
    private void trackLoadMailFromPush() {
        MailMessageContent messageContent = getMailMessageContent();
        if (messageContent == null) {
            return;
        }
        String messageId = messageContent.getId();
        String timeTrackerTag = PerformanceEvents.getLoadMailFromPush(messageId);
        if (!TimeTracker.isTracking(timeTrackerTag)) {
            return;
        }
        AppMetricsTracker tracker = appMetricsTrackerLazy.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackMailLoaded("load_mail_from_push", messageContent, tracker, commonDataManager, getActivity());
        }
        TimeTracker.stop(timeTrackerTag);
    }

    /**
     * Email items in a fixed order: copy, send, search.
     */
    private void addEmailMenuItems(WebViewMenu.Creator creator, String path, int type) {
        creator.addItem(com.my.mail.R.id.action_email_copy, com.my.mail.R.string.action_email_copy, path, type);
        creator.addItem(com.my.mail.R.id.action_email_send, com.my.mail.R.string.action_email_send, path, type);
        creator.addItem(com.my.mail.R.id.action_email_find, com.my.mail.R.string.action_email_find, path, type);
    }

    /** The body's links and inline pictures go through the mail's own web view client; an AMP page's failure goes to the callback. */
    private void setupWebView(WebView webView, MailMessageContent content,
                              MailWebViewClient.InlineAttachProvider inlineAttachProvider, MailWebViewClient.AMPCallback ampCallback) {
        webView.setWebViewClient(new MailWebViewClient(inlineAttachProvider, ampLoaded ? ampCallback : null));
    }

    /**
     * Applies the shared settings, blocks mixed content, sets the user agent from the new_mail_api
     * preferences, logs console messages and registers the web view for context menus.
     */
    private void setupWebView() {
        configureWebView(webView);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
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
        registerForContextMenu(webView);
    }

    /**
     * Returns early without a listener or with a non-positive height. The maximum is the height
     * plus header, attachments and footer minus the container height, never below 0: 1500 + 400 +
     * 100 + 200 - 1200 gives 1000.
     */
    private void trackScroll(int scrollY) {
        if (analyticsEventListener == null || scrollY <= 0) {
            LOG.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
            return;
        }

        int attachmentsHeight = attachGallery.getMeasuredHeight();
        int maxScrollValue = Math.max(0, scrollY + contentContainer.getHeight() + attachmentsHeight + footerConfiguration.getFooterView().getHeight() -
                messageContainer.getHeight());
        sendScrollEvents(messageContainer.getScrollContainerY(), maxScrollValue);
    }

    /**
     * Builds a header from the message, using the current header as the base.
     */
    private HeaderInfo buildHeaderInfo(@NotNull MailMessageContent messageContent) {
        return HeaderInfoBuilder.build(messageContent, headerInfo);
    }

    /**
     * Reads the current configuration through the locator each time.
     */
    private Configuration getAppConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    /**
     * Checks both scroll events with the current position and the maximum.
     */
    private void sendScrollEvents(int currentScroll, int maxScroll) {
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(currentScroll, maxScroll, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(currentScroll, maxScroll, this);
    }

    /**
     * Only the current fragment shows promo dialogs.
     */
    @Override
    public void showPromoDialogIfNeeded() {
        if (isCurrentFragment()) {
            dialogPromoManager.showPromo(this);
        }
    }

    /**
     * Finds the CC address block in the header.
     */
    protected void initCcAddrBlock() {
        ccAddrBlock = contentContainer.findViewById(com.my.mail.R.id.cc_addr_block);
    }

    /**
     * Reports leave analytics only when a read time was measured.
     */
    public void onReadDurabilityCheck() {
        if (readDurabilityDelegate.hasReadDuration()) {
            trackMessageAction(readDurabilityDelegate.getReadDuration());
        }
    }

    /**
     * Reposted to the main thread because the call may come from MessageRenderJsBridge, and
     * JavaScript interface methods run off the main thread.
     */
    @Override
    public void onContentRendered() {
        mainHandler.post(new ContentRenderedRunnable(this));
    }

    /**
     * Embedded links open as link hits of type 7, which never count as images.
     */
    @Override
    public void onEmbeddedUrl(@NonNull String url) {
        openLinkOrImage(url, WebView.HitTestResult.SRC_ANCHOR_TYPE);
    }

    /**
     * The deeplink reply matched by processDeeplinkSmartReplies, or null.
     */
    public DeepFastReply getDeepFastReply() {
        return deepFastReply;
    }

    protected void initFromAddrBlock() {
        firstLetterView = contentContainer.findViewById(com.my.mail.R.id.from_addr_block);
    }

    /**
     * Stops the read timer.
     */
    public void stopReadDurability() {
        readDurabilityDelegate.stop();
    }

    /**
     * The block is cleared and gets the view from createLetterView, which returns null here, so in
     * this class the block is hidden.
     */
    @Override
    public void renderLetterView(@NotNull LetterViewType type) {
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

    /**
     * Updates the save-all dialog only while it is showing; the name is cut at the end to fit the
     * message view's width.
     */
    @Override
    public void updateDownloadProgress(@NonNull String id, int progress) {
        ProgressDialogFragment progressDialog = getSaveAllDialog();

        if (progressDialog != null && progressDialog.isShowing()) {
            TextView messageView = progressDialog.getMessageView();
            CharSequence ellipsizedName = TextUtils.ellipsize(id,
                    messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            progressDialog.setMessage(String.format("%s%n%s", getResources().getString(com.my.mail.R.string.downloading_attachment), ellipsizedName));
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Sets the state and applies it at once, whether or not the fragment is resumed.
     */
    protected void applyState(State state) {
        LOG.d("Apply state " + state + " this = " + this);
        this.state = state;
        state.apply(this);
    }

    /**
     * Plates are appended at the end of bodyContainer.
     */
    @Override
    public void addPlateView(@NotNull View view) {
        bodyContainer.addView(view);
    }

    /**
     * Copies with the email label and the email-copied toast.
     */
    @Override
    public void copyEmailToClipboard(String email) {
        new CopyToClipboardListener(com.my.mail.R.string.clipboard_label_email, email, com.my.mail.R.string.copied_to_clipboard_toast_email)
                .copy(getActivity());
    }

    /**
     * The details toggle view; getLetterView puts it at the end of the FROM block.
     */
    protected View getContentView() {
        return toggleView;
    }

    /**
     * Rebinds the TO and CC blocks; with a loaded message their texts are set and each divider
     * shows only when its line is not empty.
     */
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
            ccAddrBlockDivider.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
            initToAddrDivider();
            if (toAddrBlockDivider == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mToAddrBlockDivider");
            }
            toAddrBlockDivider.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the message, decides AMP mode, recolors the web view background, rebuilds the menu
     * and asks for LOADED_CONTENT_OK, which waits in pendingState if the fragment is not resumed.
     */
    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent) {
        this.messageContent = messageContent;
        // AMP needs the configuration switch and a non-empty AMP body.
        ampLoaded = getAppConfiguration().getAmpConfig().isEnabled() && this.messageContent != null && !TextUtils.isEmpty(this.messageContent.getAmpBody());
        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        rebuildOptionsMenu();
        applyStateChange(State.LOADED_CONTENT_OK);
    }

    @Override
    public boolean hasLoadError() {
        // True only in LOAD_ERROR.
        return state == State.LOAD_ERROR;
    }

    @Override
    @Nullable
    public String getPaymentsMetaText() {
        // Category of the parsed payments metadata, or null when there is none or it does not
        // parse.
        MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            return meta.getCategory();
        }
        return null;
    }

    @Override
    public void onAmpLoadingText(String str) {
    }

    /**
     * Needs compact layout, a visible quick reply flag, a parsed contact and an app to edit
     * contacts.
     */
    public boolean canShowFastReply() {
        return isCompactLayout() && addContactPending && resolveMetaContact() != null && isContactAppAvailable();
    }

    /**
     * One folder id, or an empty array without a header.
     */
    public long[] getHeaderFolderIds() {
        return headerInfo == null ? new long[0] : new long[]{this.headerInfo.getFolderId()};
    }

    /**
     * The view model computes the addresses and calls addAddressViews back.
     */
    protected void setAddrBlockText(LetterViewType type, @Nullable String addrBlockText) {
        viewModel.setLetterViewText(type, addrBlockText);
    }

    @Override
    public void showErrorReport(int textId, @NotNull String... args) {
        // Formats the text resource with the arguments before showing it.
        String message = String.format(getResources().getString(textId), args);
        AppReporter.from(requireContext()).builder()
                .message(message)
                .show();
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        // The activity must implement PromoteMenuHelper.ToolbarActivity.
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    protected void initToAddrDivider() {
        toAddrBlockDivider = contentContainer.findViewById(com.my.mail.R.id.to_addr_block_top_divider);
    }

    /**
     * Email items extract the address from the stored hit; "open image" downloads the image, "save
     * image" saves it to Downloads, "share image" goes through saveAttachmentFile, and "open link"
     * uses the web view's current hit type. Unknown ids return false.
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
                sendMailTo(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            }
            case com.my.mail.R.id.action_image_open: {
                downloadAttachment(item.getExtra());
                return true;
            }
            case com.my.mail.R.id.action_image_save: {
                Context context = getContext();
                if (context == null) {
                    return false;
                }
                Uri fileUri = DestinationToDownloads.getDownloadsUri(context);
                MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), commonDataManager.getMailboxContext(), commonDataManager);
                viewModel.saveImage(getHeaderInfo().getAccountName(), item.getExtra(), fileUri, "attach.png", mailboxAccessChecker);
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

    /**
     * The sender block text comes from the header's From value.
     */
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
     * Also forwards the listener to the analytics provider.
     */
    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        analyticsProvider.setListener(analyticsEventListener);
    }

    /**
     * Needs a loaded message that allows smart replies, with the SMART_REPLY feature on or fast
     * reply active.
     */
    @Override
    public boolean isSmartReplyEnabled() {
        return messageContent != null &&
                messageContent.isSmartReply() && (commonDataManager.isFeatureEnabled(MailFeature.SMART_REPLY, getAppContext()) || isSmartReplyActive());
    }

    /**
     * A change in smart reply state refreshes the footer.
     */
    @Override
    public void onSmartReplyStateChanged(boolean status) {
        updateFooter();
    }

    /**
     * Stores whether retry is possible and asks for LOAD_ERROR.
     */
    @Override
    public void setLoadErrorState(boolean isLoadErrorState) {
        loadRetryPossible = isLoadErrorState;
        applyStateChange(State.LOAD_ERROR);
    }

    @Override
    @NonNull
    public TransitionDetachableFactory createDetachableFactory() {
        // Supplies the transition detachable factory for mail views.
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

    /**
     * A long press previews the attachment unless the fragment is detached or the item is missing
     * or empty.
     */
    @Override
    public void onAttachLongClick(int position) {
        AttachInformation info = (AttachInformation) attachGallery.getItem(position);
        if (!isAdded() || info == null || info.isEmpty()) {
            return;
        }
        viewModel.showAttachPreview(info);
        MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageIdOrEmpty(), getAccount());
    }

    /**
     * Header stub inflated into bottomLayout; subclasses can return another layout.
     */
    protected int getHeaderLayoutId() {
        return com.my.mail.R.layout.mailview_header_from_to;
    }

    public boolean isAmpContent() {
        return ampLoaded;
    }

    /**
     * The loader is destroyed so the next print creates a new one; its result is shown as a long
     * message.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<String> loader, String result) {
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.from(getContext()).builder()
                .message(result)
                .durationLong()
                .show();
    }
    private ToolBarAnimator.ShowRule showRule;
    private boolean imagesAllowed;
    private ViewGroup attachContainer;
    private View showImagesLayout;
    /**
     * Plate delegates built in onAttach; updateHeaderInfo, state saving and onDestroyView call all
     * five in turn.
     */
    private AbstractPlateDelegate plateDelegate;
    private AbstractPlateDelegate primaryPlateDelegate;
    private AbstractPlateDelegate secondaryPlateDelegate;
    private AbstractPlateDelegate tertiaryPlateDelegate;
    private AbstractPlateDelegate quaternaryPlateDelegate;
    private MailCalendarMLEventDelegate calendarMlEventDelegate;
    /**
     * Official flag of the first address last seen; onAddressesChanged rebuilds the menu only when
     * it changes.
     */
    private boolean previousFirstAddressFlag;

    /**
     * Pending transactions run first so a promo just added is found; a detached fragment reports
     * false.
     */
    @Override
    public boolean isPromoDialogAbsent() {
        if (isAdded()) {
            FragmentManager manager = getChildFragmentManager();
            manager.executePendingTransactions();
            Fragment fragment = manager.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
            Fragment dialogFragment = manager.findFragmentByTag("dialog_promote_feature");
            return fragment == null && dialogFragment == null;
        }
        return false;
    }

    @Override
    public void onTitleUpdated(@Nullable String title) {
    }

    /**
     * Clears the statusbar notification for the message
     */
    public void clearMailNotification() {
        // The notification is cleared for the header's account and message id; nothing happens
        // without a header.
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

    /**
     * The header's transaction category, or null without a header.
     */
    @Override
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    /**
     * Runs the pending save-as job with the chosen Uri.
     */
    @Override
    public void onSaveAsUriSelected(@NotNull Uri uri) {
        saveAsConfiguration.save(uri);
    }

    @Override
    public void reportError(int errorCode) {
        AppReporter.from(requireContext()).builder()
                .withMessage(errorCode)
                .asError()
                .show();
    }

    /**
     * Also shows or hides the divider of the colored labels section once it exists.
     */
    @Override
    public void setDividerEnabled(boolean enabled) {
        contentDivider.setVisible(enabled);
        if (coloredLabelsSections != null) {
            coloredLabelsSections.setDividerVisible(enabled);
        }
    }

    /**
     * Clears the notification only when the listener says this message is the current one.
     */
    protected void clearNotificationForMessage() {
        final String messageId = headerInfo == null ? null : headerInfo.getMailMessageId();

        if (messageId != null) {
            if (mailViewListener != null && mailViewListener.isCurrentMessage(messageId)) {
                clearMailNotification();
            }
        }
    }

    /**
     * Hidden from/to block layout; subclasses can override it.
     */
    protected int getHiddenBlockLayoutId() {
        return R.layout.hidden_block_from_to;
    }

    /**
     * Only a new message is marked read; the read button is unchecked first.
     */
    public void markAsRead() {
        if (headerInfo.isNew()) {
            setStarChecked(false);
            viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    /**
     * Shows the error text without the error style.
     */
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
        // Calendar ML event metadata, or null without a header.
        return headerInfo != null ? headerInfo.getEventMLMeta() : null;
    }

    /**
     * Reads the first address, so the list must not be empty.
     */
    @Override
    public void onAddressesChanged(@NonNull final List<AddressViewModel> addresses) {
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
        // An initial scale of 1 with a wide viewport and overview mode starts the page zoomed out
        // to fit the width.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Reads the image loading policy from the default preferences.
     */
    ImageLoaderModeManagerImpl.LoadingPolicyFactory getLoadingPolicyFactory() {
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(
                PreferenceManager.getDefaultSharedPreferences(getAppContext())
        );
    }

    /**
     * Asks the gallery to redraw its items.
     */
    public void refreshAttachGallery() {
        attachGallery.refresh();
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState headerInfoState) {
        this.headerInfoState = headerInfoState;
    }

    @Override
    @Nullable
    public FragmentManager getFragmentManagerIfAdded() {
        // The child fragment manager, or null when not added.
        return isAdded() ? getChildFragmentManager() : null;
    }

    /**
     * Category types 0 and 1 check the primary view types and type 2 the secondary ones for PLATE;
     * other types, or when changing is unsupported, return false.
     */
    @Override
    public boolean isCategoryPlateVisible() {
        Configuration.CategoryChangeBehavior categoryChange =
                ConfigurationRepository.from(getAppContext()).getConfiguration().getCategoryChangeBehavior();
        if (canChangeCategory()) {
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
        updateFooter();
    }

    /**
     * A message is loaded unless initialization failed.
     */
    public boolean isMessageLoaded() {
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    @Override
    @Nullable
    public String getMailTimeString() {
        // The time in milliseconds divided by 1000 gives whole seconds as text, so 5500 becomes
        // "5".
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

    /**
     * Message container layout; subclasses can override it.
     */
    protected int getMessageContainerLayoutId() {
        return R.layout.mailview_message_container;
    }

    /**
     * The first call marks attachments as loaded and renders the body; every call reports scroll
     * analytics for the current content height.
     */
    public void updateContentHeight() {
        if (!attachmentsLoaded) {
            attachmentsLoaded = true;
            renderMailBody();
        }
        if (messageContainer != null) {
            trackScroll(messageContainer.getContentHeight());
        }
    }

    /**
     * Always returns an empty JSON array.
     */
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

    /**
     * Pairs imagesAllowed with the current policy name.
     */
    Pair<Boolean, String> getLoadingPolicyState() {
        return new Pair<>(imagesAllowed, getLoadingPolicyFactory().toString());
    }

    /**
     * An attachment opens when it is already prefetched or the storage has room; if neither, the
     * storage dialog is shown.
     */
    public void openAttachment(AttachInformation attachInfo, int pos) {
        boolean isPrefetched = AttachmentHelper.isAttachPrefetched(getContext(), headerInfo.getAccountName(),
                headerInfo.getMailMessageId(), accountName, attachInfo);
        boolean isStorageReady = isStorageReadyToReceive(headerInfo.getAccountName(), attachInfo, getAppContext());
        LOG.d("openAttachment() isAttachPrefetched = " + isPrefetched
                + ", isStorageReadyToReceiveFile = " + isStorageReady);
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
        // Falls back to a new state for the message key, flagged false.
        return headerInfoState == null ? new HeaderInfoState(getMessageKey(), false) : headerInfoState;
    }

    /**
     * The container is shown only when the plate was added.
     */
    @Override
    public void showAttachContainer(@NotNull View view) {
        if (addPlateView(view, attachContainer)) {
            attachContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFooterRetry() {
        // A footer retry tries fast reply again.
        replyIfAllowed();
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    /**
     * Dismisses the save-all dialog only while it is showing.
     */
    @Override
    public void dismissProgressDialog() {
        ProgressDialogFragment fragment = getSaveAllDialog();
        if (fragment != null && fragment.isShowing()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Stops the render trace, sets the container's content height and starts read timing.
     */
    @Override
    public void onContentHeightReady(int height) {
        if (messageContainer != null) {
            PerformanceMonitor.getInstance(getAppContext()).getRenderTrace().stop();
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
        // Posted so the web view is shown on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showWebView();
            }
        });
    }

    /**
     * Blocks network images, shows the show-images row with the progress bar under its line, and
     * logs the policy unless images are already allowed.
     */
    @Override
    public void prepareImageLoading() {
        if (showImagesLayout != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.line, ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
            showImagesLayout.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        LoadingPolicyEvaluator evaluator = new LoadingPolicyEvaluator(getLoadingPolicyState());
        final String loadingPolicyEvent = evaluator.evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(loadingPolicyEvent);
        }
    }

    /**
     * Returns the policy name and aborts the event when images are already allowed.
     */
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

    @Override
    @NotNull
    public AbstractPlateDelegate getPrimaryPlateDelegate() {
        return primaryPlateDelegate;
    }

    /**
     * The dialog runs the cancelable task and reports to this fragment under the PROGRESS request
     * id.
     */
    @Override
    public void showSaveAllAttachesDialog(@NotNull int title, @NotNull Cancelable cancelable, int screenOrientation) {
        final ProgressCancelableDialog dialog =
                SaveAttachesDialog.newInstance(getString(title), screenOrientation);
        dialog.setCancelableTask(cancelable);
        dialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    @Nullable
    protected View getLetterView(@NonNull LetterViewType viewType) {
        // Only FROM gets a trailing view, the details toggle.
        return viewType.equals(LetterViewType.FROM) ? getContentView() : null;
    }

    /**
     * The message id, or an empty string without a header.
     */
    @NonNull
    public String getMailMessageIdOrEmpty() {
        return headerInfo == null ? "" : headerInfo.getMailMessageId();
    }

    @Override
    public void onPaymentPlatesState(@Nullable final Bundle savedInstanceState) {
        paymentPlatesDelegate.restoreState(savedInstanceState);
    }

    @Override
    public void shareFile(@NonNull File file, String mimeType) {
        shareLocalFile(file, mimeType);
    }

    public ViewGroup getBodyContainer() {
        return bodyContainer;
    }

    /**
     * An empty reply list changes nothing. The action delegate is created before the view because
     * the adapter needs it, the footer is rebuilt with the section and the visibility is updated
     * last.
     */
    @Override
    public void onSmartReplyInfoLoaded(
            @NotNull final String messageId,
            @NotNull final SmartReplyInfo smartReplies,
            @NotNull final String sender
    ) {
        final List<SmartReply> replies = smartReplies.getReplies();

        if (replies.size() > 0) {
            contentReady = replies.get(0).isDefault();
            smartReplyActionDelegate = new SmartReplyActionDelegate<>(this, getHeaderInfo());
            final View smartReplyView = createSmartReplyView(extractSmartReplies(replies));
            footerConfiguration.addComponent(smartReplyView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();

            footerConfiguration.setFabAreaHeight(getBottomPadding());

            messageContainer.setFooter(footerConfiguration.buildFooter());
            smartReplyActionDelegate.setSender(sender);
            smartReplyActionDelegate.updateVisibility(isSmartReplyStage(), isPendingContentReady());
        }
    }

    /**
     * The whole update is guarded: any exception is logged and tracked instead of crashing. The
     * footer and mutation come first, then the buttons when they exist, the category plate if
     * visible, the reminder when set (-1 means none), the five plate delegates and the menu.
     */
    @Override
    public void updateHeaderInfo(@NonNull HeaderInfo info) {
        try {
            headerInfo = info;
            LOG.i(String.format("Updating header info %s", info.getMailMessageId()));
            updateFooter();
            state.applyMutation(this);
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
            if (isFeatureAvailable() && info.getReminderTime() != -1L) {
                reminderDelegate.setReminderTime(info.getReminderTime());
            }
            primaryPlateDelegate.onHeaderInfoUpdated();
            secondaryPlateDelegate.onHeaderInfoUpdated();
            tertiaryPlateDelegate.onHeaderInfoUpdated();
            quaternaryPlateDelegate.onHeaderInfoUpdated();
            plateDelegate.onHeaderInfoUpdated();
            toolbarPromoManager.updateResolution(rebuildOptionsMenu());
        } catch (Exception exception) {
            LOG.e("Error while updating header info", exception);
            MailViewFragmentErrorTracker.track(exception, getAppContext(), lifecycleLogger.getHistory());
        }
    }
    private View showImagesButton;

    private AbstractPlateDelegate additionalPlateDelegate;

    /**
     * The retry placeholder reloads the message.
     */
    private final View.OnClickListener firstClickListener = new RetryClickListener(this);

    /**
     * The enter-password button reloads the message.
     */
    private final View.OnClickListener passwordClickListener = new EnterPasswordClickListener(this);

    /**
     * Adds the container's scroll to the scroll step and sends both events against the container's
     * maximum; it keeps listening.
     */
    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollX, int scrollY) {
            if (analyticsEventListener != null) {
                int realScrollY = messageContainer.getScrollContainerY() + scrollY;
                int realFullScrollY = container.getMaxScrollContainerY();

                sendScrollEvents(realScrollY, realFullScrollY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Toggles the read state while attached.
     */
    private final class ReadUnreadAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }

    /**
     * Toggles the flag while attached.
     */
    private final class ToggleFlagUnflagListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {
                toggleImportantFlag();
            }
        }
    }

    /**
     * Needs headerInfo, because the content view is tagged with its message id hash and bindHeader
     * runs here. The header is inflated and set on the message container, the web view is
     * configured and hidden until content arrives, buttons and blocks are found, the gallery is
     * attached, and the footer configuration is created near the end.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LOG.d(System.currentTimeMillis() + " onCreateView start");
        View contentView = inflater.inflate(getMessageContainerLayoutId(), container, false);
        contentView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));

        contentContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        bodyContainer = (LinearLayout) contentContainer.findViewById(R.id.notice_container);
        attachContainer = (ViewGroup) contentContainer.findViewById(R.id.payment_plate_container);
        toggleView = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = (MailMessageContainer) contentView.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);

        showImagesLayout = contentContainer.findViewById(R.id.show_images_layout);
        if (showImagesLayout == null) {
            MailAppDependencies.analytics(getAppContext()).viewIsNull("mShowImagesLayout");
        }
        // The show-images row starts hidden; prepareImageLoading shows it.
        showImagesLayout.setVisibility(View.GONE);
        showImagesButton = contentContainer.findViewById(R.id.show_images_text);
        showImagesButton.setOnClickListener(showImagesClickListener);

        constraintLayout = contentContainer.findViewById(R.id.content_under_expandable_header);

        toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();

        updateNavigationIcon();

        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // The two JavaScript bridges report rendering and form submits back to this fragment.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);

        // Activities that listen for action mode are added as a second listener.
        MailWebView.ActionModeListener actionModeListener = getActivity() instanceof MailWebView.ActionModeListener ? (MailWebView.ActionModeListener) getActivity() : null;
        if (actionModeListener != null) {
            webView.addActionModeListener(actionModeListener);
        }

        // The web view stays invisible until showWebView runs.
        webView.setVisibility(View.INVISIBLE);

        setupWebView();

        messageContainer.setHeader(contentContainer);

        updateContainerPadding(false);

        progressBar = contentContainer.findViewById(R.id.progress_bar);
        retryBlock = contentContainer.findViewById(R.id.retry_block);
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

        toggleButton = toggleView.findViewById(R.id.toggle_btn);
        accessibilityDelegate.setupToggleButton(toggleButton);
        toggleButton.setEnabled(false);
        // The toggle stays disabled until LOADED_CONTENT_OK enables it.
        updateToggleMinWidth();

        bottomLayout = (LinearLayout) contentContainer.findViewById(R.id.from_to_layout);

        final ViewGroup headerContainer = bottomLayout;
        int stub = getHeaderLayoutId();
        inflater.inflate(stub, headerContainer, true);

        bottomRelativeLayout = (RelativeLayout)bottomLayout.findViewById(R.id.from_addr_block_container);

        ensureHiddenBlock();

        initFromAddrBlock();
        initToAddrBlock();
        initCcAddrBlock();

        bindHeader(headerInfo);

        attachGallery.attachTo(contentContainer, ViewModelObtainerKt.getViewModelObtainer(MailViewFragment.this));
        messageContainer.addViewToProceedClicks(attachGallery.getClickableView());


        // Reconnects to a print loader that already exists.
        if (isLoaderActive()) {
            startContentLoader();
        }
        LOG.d(System.currentTimeMillis() + " onCreateView finish");
        // Only the first creation moves to INITIALIZATION_FINISHED; a recreated view keeps its
        // state.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }
        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);

        // Registered after the footer configuration exists, since the listener reads the
        // container's scroll.
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        contentDivider.attach(contentView);
        coloredLabelsSections.attach(contentContainer);
        translateSection.attach(contentView);
        return contentView;
    }

    /**
     * A squash change needs a new layout of the web view.
     */
    @Override
    public void onSquashToggled(boolean squashed) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(squashed);
    }

    /**
     * Reports push timings once, recomputes scroll analytics, invalidates scroll listeners and
     * stops the open, load and render timers when the container exists.
     */
    @Override
    public void onContentRendered(int contentHeight) {
        trackOpenMailFromPush();
        trackLoadMailFromPush();
        if (messageContainer != null) {
            trackScroll(messageContainer.getContentHeight());
            scrollRegistry.invalidate(messageContainer);
            PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getAppContext());
            performanceMonitor.getMessageOpenTimer().stop();
            performanceMonitor.getMessageLoadTimer().stop();
            performanceMonitor.getMessageRenderTimer().stop();
            if (hasReplacedSignature()) {
                reportFinesUrlView();
            }
        }

        MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());

    }

    /**
     * Opens compose in redirect mode with the current header.
     */
    public void redirectMail() {
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_redirect);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.trackMessageActionWithThread("Redirect", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle extraData) {
        paymentPlatesDelegate.onPaymentMethodSelected(method, extraData);
    }

    /**
     * Opens search for the sender with no animation.
     */
    @Override
    public void searchFrom(String from) {
        Intent intent = new Intent(getActivity(), SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(from))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Shares the files through the file provider with ACTION_SEND_MULTIPLE and an untitled
     * chooser.
     */
    @Override
    public void shareFiles(@NonNull List<? extends File> files) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            Uri uri = MailFileProvider.getUri(getAppContext(), file);
            uris.add((uri));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(shareIntent, ""));
    }

    @NotNull
    @Override
    public String getMessageKey() {
        // The key is the message id or an empty string.
        return getMailMessageIdOrEmpty();
    }

    /**
     * Long snackbars last 2750 ms, short ones 1500 ms.
     */
    @Override
    public void showSnackbar(@NonNull String text, boolean longDuration) {
        showSnackbar(new SnackbarParams().setMessage(text).duration(longDuration ?
                2750 : 1500));
    }

    @NotNull
    public AbstractPlateDelegate getSecondaryPlateDelegate() {
        // The secondary plate delegate built in onAttach.
        return secondaryPlateDelegate;
    }

    @Override
    public void onSubmitClick() {
        LOG.d("onSubmitClick");
        // A form submit from the AMP bridge is only logged.
        submitForm();
    }

    public ViewGroup getHeaderView() {
        return contentContainer;
    }

    @Override
    public void onMessageLoaded(@NonNull MailMessageContent messageContent) {
        // Same path as the GetMessageEvent success.
        onMessageContentLoaded(messageContent);
    }

    @Override
    public void saveFile(@NotNull String link) {
        // Saves to the file Uri of the given path through the pending save-as job.
        saveAsConfiguration.save(Uri.fromFile(new File(link)));
    }

    @Override
    @Nullable
    public Long getHeaderFolderId() {
        // Unboxed from the header, so the header must exist.
        return headerInfo.getFolderId();
    }

    /**
     * Drops any parked state and enters INITIALIZATION_ERROR, which then ignores later state
     * changes.
     */
    @Override
    protected void onInitFailed() {
        super.onInitFailed();
        pendingState = null;
        applyState(State.INITIALIZATION_ERROR);
    }

    /**
     * The header's folder, sent with reply-all.
     */
    public long getPreviousFolderId() {
        return getHeaderInfo().getFolderId();
    }

    public boolean isNewsletter() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    @Override
    @Nullable
    public String getEventIcsMeta() {
        return headerInfo != null ? headerInfo.getEventICSMeta() : null;
    }

    /**
     * Looks up a view only while views are available.
     */
    @Override
    @Nullable
    public View findView(int id) {
        if (isViewAvailable()) {
            View view = getView();
            if (view != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Removes each dialog by tag, executing the removal at once.
     */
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
        // Access denial goes through the pending-state path.
        applyStateChange(State.ACCESS_DENIED);
    }

    @Override
    public void onPlateActionClicked() {
        // A plate action click is only logged.
        performPlateAction();
    }

    /**
     * Dismisses the progress dialog once and forgets it.
     */
    public void dismissProgressDialog2() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Starts header observation in the view model; without a header it only logs.
     */
    public void observeHeader() {
        if (headerInfo != null) {
            viewModel.observeHeader(headerInfo);
        } else {
            LOG.d("Mail header cannot be observed because it's null");
        }
    }

    @NotNull
    @Override
    public String getAccountName() {
        return getAccount();
    }

    /**
     * Replaces the block's address bubbles, each with its accessibility setup.
     */
    @Override
    public void addAddressViews(@NonNull LetterViewType type, @NonNull List<AddressViewModel> addresses) {
        final LetterView letterView = type.getView(this);
        if (letterView == null) {
            return;
        }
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
        // Prints the message with the system printing flow.
        new MessagePrinter(getContext(), content).print(getActivity());
    }

    /**
     * Changes the contact's notification setting and logs it as a menu action.
     */
    @Override
    public void onContactNotificationChanged(String email, boolean enabled) {
        viewModel.setContactNotificationsEnabled(email, enabled);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", enabled);
    }

    public State getState() {
        return state;
    }

    /**
     * Without the WRITE grant a disabled-action message is shown. When smart replies were seen, a
     * reply made without them is logged before compose opens.
     */
    public void reply() {
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showNotificationDisabledMessage();
            return;
        }
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(isSmartReplyActive(), isPendingContentReady());
        }
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        intent.putExtra("reply_all", false);
        intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.trackMessageActionWithThread("Reply", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    @Override
    public void showDownloadProgress() {
        Fragment downloadProgressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
        downloadProgressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager().beginTransaction().add(downloadProgressDialog, "save_image_progress").commitAllowingStateLoss();
    }

    @Override
    public void setToggleChecked(boolean checked) {
        if (toggleButton == null) {
            return;
        }
        toggleButton.setChecked(checked);
    }

    /**
     * Same checks as reply, plus the previous folder id.
     */
    public void replyAll() {
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showNotificationDisabledMessage();
            return;
        }
        if (isSmartReplyShown()) {
            trackReplyWithoutSmartReply(isSmartReplyActive(), isPendingContentReady());
        }
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_reply);
        intent.putExtra("reply_all", true);
        intent.putExtra("previous_folder", getPreviousFolderId());
        intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.trackMessageActionWithThread("replyAll", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    @Override
    public void onPaymentDismissed() {
        paymentPlatesDelegate.onPaymentDismissed();
    }

    @Override
    public void onPlateClosed() {
        closePlate();
    }

    /**
     * Adds the web events bridge limited to allowed domains and the AMP bridge with sender and
     * recipients, blocks mixed content and renders the body.
     */
    @Override
    public void setupAmp(@NonNull String profileUrl, @NonNull String body) {
        webView.addJavascriptInterface(
                new WebEventsInterface(getAppContext(), getAppConfiguration().getWebViewConfig().getAllowedDomains(), this),
                "MailRuWebviewInterface");
        MailMessageContent mailMessageContent = getMailMessageContent();
        webView.addJavascriptInterface(new AmpBridge(getAppConfiguration().getAmpConfig(), getDarkThemeEnabled(), profileUrl,
                mailMessageContent != null ? mailMessageContent.getFrom() : accountName,
                        mailMessageContent != null ? mailMessageContent.getTo() : "",
                        this), "AmpBridge");

        // mixed content is never allowed
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        renderMessageContent(body);
    }

    /**
     * Finds or creates the block, sets its label and end view, and shows it; a missing block is
     * reported with lifecycle details.
     */
    @Override
    public void initLetterView(@NotNull LetterViewType type, boolean showAddresses) {
        type.initView(this);
        LetterView letterView = type.getView(this);
        if (letterView == null) {
            MailViewFragmentErrorTracker.trackLetterViewError(getContext(), Descriptions.combine(
                    Descriptions.text("LetterViewType: " + type),
                    Descriptions.text("With addresses: " + showAddresses),
                    Descriptions.text("Header is null: " + (contentContainer == null)),
                    Descriptions.text("Fragment view is null: " + (getView() == null)),
                    Descriptions.text("Fragment state: " + getLifecycle().getCurrentState().name()),
                    Descriptions.text(lifecycleLogger.dump())));
            return;
        }
        View titleView = letterView.findViewById(R.id.mail_view_header_to_label_root);
        if (titleView == null) {
            titleView = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        ((TextView) titleView.findViewById(R.id.label)).setText(type.getLabelRes());
        View endView = getLetterView(type);
        if (endView == null) {
            endView = new Space(getActivity());
        }
        letterView.setLabelViews(titleView, endView);
        letterView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends text selection in the web view when it exists.
     */
    public void finishActionMode() {
        if (webView != null) {
            webView.finishActionMode();
        }
    }

    protected LetterView getLetterView() {
        return letterView;
    }
    private String mailId;

    /**
     * With READ_CONTACTS the editor opens now; otherwise permission is requested and
     * onRequestPermissionsResult opens it.
     */
    public void addContact() {
        Permission permission = Permission.READ_CONTACTS;
        if (permission.isGranted(getActivity())) {
            openContactEditor();
        } else {
            permissionListener.request(permission);
        }
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    /**
     * Tells the user the action is not permitted for this folder.
     */
    public void showNotificationDisabledMessage() {
        AppReporter.from(getAppContext())
                .builder()
                .withMessage(R.string.disable_action_notification)
                .show();
    }

    /**
     * Opens compose through SharingActivity with the address in EXTRA_EMAIL.
     */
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

    /**
     * Needs the FORWARD grant; otherwise a disabled-action message is shown.
     */
    public void forward() {
        if (!hasFolderGrant(GrantsEnum.FORWARD)) {
            showNotificationDisabledMessage();
            return;
        }
        Intent intent = WriteActivity.createIntent(getContext(), R.string.action_forward);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        emailsActionAnalytics.trackMessageActionWithThread("Forward", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    protected View getContentLayout() {
        return contentView;
    }

    /**
     * The account name, or an empty string without a header.
     */
    @Keep
    @NonNull
    public String getAccount() {
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getAccountName();
    }

    @Override
    public long getFolderId() {
        final HeaderInfo headerInfo = this.headerInfo;
        // The header's folder, or -1 without a header.
        return headerInfo == null ? -1L : headerInfo.getFolderId();
    }

    /**
     * Returns null when the metadata is not valid JSON.
     */
    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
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
        // The header's subject, or null without a header.
        return headerInfo != null ? headerInfo.getSubject() : null;
    }

    @Override
    public void refreshPaymentPlates() {
        paymentPlatesDelegate.refresh();
    }

    /**
     * The toast is shown only when the permission can no longer be requested.
     */
    @Override
    public void onWriteStoragePermissionDenied() {
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the folder name when the manager finds it, else the generic protected-folder text.
     */
    protected String getProtectedFolderMessage() {
        final long folderId = getHeaderInfo().getFolderId();
        final FoldersManager foldersManager = commonDataManager.getFoldersManager();
        final ContextualMailBoxFolder folder = foldersManager.getFolder(new AccessCallBackHolder(getAccessErrorDelegate(), null), folderId);
        String displayFolderName = folder != null ? folder.getName(getActivity()) : null;

        return displayFolderName == null ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, displayFolderName);
    }

    /**
     * A retry renders the body again.
     */
    @Override
    public void onRetry() {
        renderMailBody();
    }

    /**
     * Rebuilds the sender block from the message when loaded, else from the header, and rebinds
     * the address blocks.
     */
    @Override
    public void refreshMailContent() {
        setFromAddr(messageContent != null ? buildHeaderInfo(messageContent) : headerInfo);
        ensureHiddenBlock();
    }

    /**
     * Replaces the money list and rebuilds the gallery.
     */
    @Override
    public void onAttachMoneyReceived(@NotNull Collection<AttachMoney> collection) {
        setAttachMoney(collection);
        updateGallery();
    }

    protected WebView getWebView() {
        return webView;
    }

    /**
     * Opens the tapped attachment only while added, then logs the preview.
     */
    @Override
    public void onAttachClick(int position) {
        if (isAdded()) {
            openAttachment((AttachInformation) attachGallery.getItem(position), position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageIdOrEmpty(), getAccount());
        }
    }

    public CategoryViewModel getCategoryViewModel() {
        // Converts the current header each call.
        return CategoryViewModelConverter.convert(getHeaderInfo(), getAppContext());
    }

    /**
     * Asks the view model to update from the header.
     */
    protected void refreshViewModel(boolean force) {
        viewModel.update(headerInfo, force);
    }

    /**
     * Records the check and rebuilds the sender block, so its bubble can change from the raw email
     * to the display name.
     */
    @Override
    public void onPhishingChecked() {
        PhishingProvider.markChecked(getContext(), headerInfo.getMailMessageId());
        refreshMailContent();
    }

    /**
     * Binds the one footer instance to the owner and click delegate.
     */
    @Override
    public MailFooter createFooter(MailInfo owner, View.OnClickListener delegate) {
        if (footer == null) {
            footer = new MailFooter(getContext());
        }
        footer.bind(owner, delegate);
        return footer;
    }

    /**
     * Item titles come in the given order and run the matching action from buildAttachActions by
     * index.
     */
    @Override
    public void showAttachActionsDialog(@NonNull List<? extends AttachDialogItem> items, AttachInformation info) {
        List<CharSequence> names = new ArrayList<>();
        for (AttachDialogItem item : items) {
            names.add(item.getItemTitle(getContext()));
        }

        final Runnable actionJobs[] = buildAttachActions(info);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(info.getFullName());

        builder.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionJobs[which].run();
            }
        });

        builder.show();
    }

    /**
     * The container hides when its last plate is removed.
     */
    @Override
    public void removeAttachView(@NotNull View view) {
        attachContainer.removeView(view);
        if (attachContainer.getChildCount() == 0) {
            attachContainer.setVisibility(View.GONE);
        }
    }

    // Keeps the view inside the middle third of the screen
    public void scrollToViewIfNeeded(@NonNull final View view) {
        // With a screen height of 1800 the band is 600 to 1200: a view at 300 scrolls by -300, one
        // at 1500 by +300, views inside the band stay put.
        if (isDescendantOf(view, getMessageContainer())) {
            final int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            int lowerBound = getAppContext().getResources().getDisplayMetrics().heightPixels / 3;
            int upperBound = 2 * lowerBound;
            if (locationOnScreen[1] < lowerBound) {
                getMessageContainer().scrollBy(0, locationOnScreen[1] - lowerBound);
            } else if (locationOnScreen[1] > upperBound) {
                getMessageContainer().scrollBy(0, locationOnScreen[1] - upperBound);
            }
        }
    }

    /**
     * Ready when the listener shows this message and this fragment is resumed and current.
     */
    @Override
    public boolean isReadyToShow() {
        return mailViewListener.isMailShown(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    @Override
    public void removeBottomView(@NotNull View view) {
        // Removes the view from bodyContainer.
        bodyContainer.removeView(view);
    }

    @Override
    public void setDatePickerVisible(boolean visible) {
        // Tells the date picker controller about visibility.
        DatePickerController.onVisibilityChanged(this, visible);
    }

    @Nullable
    @Override
    public HeaderInfo getMailHeaderInfo() {
        return headerInfo;
    }

    @Override
    public void onRetryLoad() {
        // A retry request reloads the message.
        reloadMailMessage();
    }

    /**
     * On this callback the fragment switches from AMP to the HTML body on the main thread.
     */
    @Override
    public void onLayoutReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.fallbackFromAmp();
            }
        });
    }

    @NotNull
    @Override
    public AbstractPlateDelegate getHeaderPlateDelegate() {
        // The header plate is the quaternary delegate.
        return quaternaryPlateDelegate;
    }

    @Override
    public void showLoadingContent() {
        // Loading goes through the pending-state path.
        applyStateChange(State.LOADING_CONTENT);
    }

    /**
     * The folder dialog gets the editor factory, undo helpers, folder grants, current folder and
     * 500014 as its last argument, and answers through MOVE_DIALOG.
     */
    public void showMoveDialog() {
        ResultReceiverDialog folderSelectDialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder,
                createEditorFactory(),
                createUndoFabric(),
                new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(),
                FolderGrantsManager.getFolderGrants(getHeaderInfo().getFolderId()), getHeaderInfo().getFolderId(), 500014L);
        folderSelectDialog.setRequestCode(RequestCode.MOVE_DIALOG);
        getFragmentManager()
                .beginTransaction()
                .add(folderSelectDialog, "FOLDER_SELECTION_DIALOG")
                .commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("Move", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Returns whether the hidden block changed: it hides when visible and the toggle is off, shows
     * when hidden and it is on, otherwise false.
     */
    protected boolean updateHeaderVisibility(boolean toolbarVisible) {
        webView.invalidate();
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
        // The footer plate is the tertiary delegate.
        return tertiaryPlateDelegate;
    }

    /**
     * The dialog answers with the unsubscribe request code for mails.
     */
    public void showUnsubscribeDialog() {
        ResultReceiverDialog unsubscribeCompleteDialog = createOperationDialog(createEditorFactory());
        unsubscribeCompleteDialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager()
                .beginTransaction()
                .add(unsubscribeCompleteDialog, "UnsubscribeCompleteDialog")
                .commitAllowingStateLoss();
        emailsActionAnalytics.trackMessageActionWithThread("Unsubscribe", isThreadEnabled(), getMailMessageIdOrEmpty(), getAccount(), getHeaderInfo(), getMailMessageContent());
    }

    /**
     * Needs MARK_AS_IMPORTANT; otherwise flips the flag from the header's value.
     */
    public void toggleImportantFlag() {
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

    /**
     * A null message is ignored; otherwise it prints through PdfPrintWebViewClient.
     */
    @Override
    public void printContent(@Nullable MailMessageContent content) {
        if (content == null)
            return;

        new PdfPrinter(getAppContext(), content).print(pdfPrintWebViewClient);
    }

    @NonNull
    @Override
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingDelegate;
    }

    /**
     * Exposes the analytics forwarder.
     */
    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    @Override
    public void onActionModeFinished() {
        // Action mode changes the top padding; the fading toolbar variant is used while it runs.
        updateContainerPadding(false);
    }

    @Override
    public void onActionModeStarted() {
        updateContainerPadding(true);
    }

    /**
     * Order matters: the payment plates delegate comes first because the plate delegates take its
     * presenter factory, and the gallery is made before the calendar invite delegate that receives
     * it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        final FragmentActivity activity = requireActivity();

        viewModelObtainer = new ViewModelObtainer(this, this, null);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        getInnerScrollListenerDelegate(activity).setShowRule(getShowRule());
        final PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();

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
        // The suppliers read the fields at call time, so later reassignments are seen.
        attachGallery = new AttachGalleryImpl(this::getMailMessageIdOrEmpty,
                () -> attachCount,
                () -> attachments,
                () -> moneyAttachments,
                MailAppDependencies.analytics(requireContext()),
                plate,
                this::getFolderId);
        calendarInviteDelegate = calendarDelegatesFactory.createInviteDelegate(requireActivity(), this,
                viewModelObtainer,
                this, this, attachGallery);
        calendarMlEventDelegate = calendarDelegatesFactory.createMlEventDelegate(requireActivity(), this, viewModelObtainer, this, this);
        LOG.d("onAttach");
    }

    /**
     * Order matters: the view model and plate restore come first, the restored header comes before
     * readArguments so it wins, and the menu and deeplink replies are computed last. imagesAllowed
     * is true exactly when the fragment is recreated.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelObtainerKt.getViewModel(this, MailViewViewModel.class, this, getErrorDelegate(requireActivity()));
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
            attachInformation = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));
            final MailViewImagePresenterImpl.State state = (MailViewImagePresenterImpl.State) savedInstanceState.getParcelable("extra_image_loader_state");
            if (state != null) {
                imagePresenter.restoreState(state);
            }

            primaryPlateDelegate.onRestoreState(savedInstanceState);
            secondaryPlateDelegate.onRestoreState(savedInstanceState);
            tertiaryPlateDelegate.onRestoreState(savedInstanceState);
            quaternaryPlateDelegate.onRestoreState(savedInstanceState);
            plateDelegate.onRestoreState(savedInstanceState);
            headerInfo = (HeaderInfo) savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = (HeaderInfoState) savedInstanceState.getParcelable("extra_header_info_state");
        }

        initDarkTheme(savedInstanceState);

        mailApplication = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, imagesAllowed);
        dialogPromoManager = DialogPromoManager.Companion.create(getAppContext());
        commonDataManager = CommonDataManager.from(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getAppContext());
        readArguments();
        setHasOptionsMenu(true);
        reminderDelegate = new LetterReminderDelegate(this);
        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, commonDataManager, analytics, commonDataManager.getCalendarRepository());
        dkimDelegate = new DkimDelegate(getActivity(), getAppConfiguration());
        translateSection = new TranslateSection(this, this, viewModelObtainer, getMailMessageIdOrEmpty(), getLifecycleScopeOwner(), preferences);
        Configuration.ColoredTagsConfig config = getAppConfiguration().getColoredTagsConfig();
        final DividerVisibilityListener listener = new DividerVisibilityListener(contentDivider);
        coloredLabelsSections = new ColoredLabelsSections(this, config, listener);
        rebuildOptionsMenu();
        processDeeplinkSmartReplies();
    }
    /**
     * Refreshes content; onDetach removes any pending post of it.
     */
    private final Runnable contentReadyRunnable = new ContentReadyRunnable(this);
    // Reloads the money attachments of the shown message when they change
    private final ResourceObserver attachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (MailViewFragment.this.messageContent != null) {
                MailViewFragment.this.viewModel.loadMoneyAttachments(MailViewFragment.this.messageContent.getGeneratedId());
            }
        }
    };

    /**
     * Only for the web view: an email hit gets email items, a link of type 7 link items, an image
     * hit image items (link-image items for the mail's own image URLs); any other hit shows no
     * menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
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

    /**
     * Needs a loaded message; an empty subject uses the empty-subject text.
     */
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        MailMessageContent mailMessageContent = getMailMessageContent();
        String subject = mailMessageContent.getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }

        return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, subject);
    }

    /**
     * Runs only while visible; the menu is cleared first so it holds only this fragment's items,
     * and every icon gets the toolbar's normal tint.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (isVisible()) {
            menu.clear();
            menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuResId(), menu);
            menuInflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
            ActionBar actionBar = getActionBarOrNull();
            if (actionBar != null && menuListener == null) {
                menuListener = new OnMenuListener();
                actionBar.addOnMenuVisibilityListener(menuListener);
            }
            for (int i = 0; i < menu.size(); i++) {
                Drawable icon = menu.getItem(i).getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getIconColor(false));
                }
            }
        }
    }

    /**
     * Reports a measured read time when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.d("onDestroy");
        imagePresenter.onDestroy();
        if(readDurabilityDelegate.hasReadDuration()) {
            reportReadDuration(readDurabilityDelegate.getReadDuration());
        }
    }

    /**
     * Removes the menu listener from the action bar and forgets it.
     */
    @Override
    public void onDestroyOptionsMenu() {
        if (menuListener != null) {
            final ActionBar actionBar = getActionBarOrNull();
            if (actionBar != null) {
                actionBar.removeOnMenuVisibilityListener(menuListener);
            }
            menuListener = null;
        }
        super.onDestroyOptionsMenu();

    }

    /**
     * The web view is removed from its parent before destroy and nulled; the attachments observer
     * and the five plate delegates are released.
     */
    @Override
    public void onDestroyView() {
        LOG.d("onDestroyView");
        dismissProgressDialog2();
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
        primaryPlateDelegate.onDestroyView();
        secondaryPlateDelegate.onDestroyView();
        tertiaryPlateDelegate.onDestroyView();
        quaternaryPlateDelegate.onDestroyView();
        plateDelegate.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Removes a pending content refresh, the toolbar rule and the print client's fragment link.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mainHandler.removeCallbacks(contentReadyRunnable);
        getInnerScrollListenerDelegate(getActivity()).removeShowRule(getShowRule());
        pdfPrintWebViewClient.clearFragment();
        LOG.d("onDetach");
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
    }

    /**
     * A disallowed action only shows a message. On Android P and later, save-as-PDF uses print;
     * below it exports directly.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (!isToolbarActionAllowed(id)) {
            showNotificationDisabledMessage();
            return true;
        }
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
                reminderDelegate.showReminderDialog();
                return true;
            case R.id.toolbar_mailview_action_translate_letter:
                MailAppDependencies.analytics(requireContext())
                        .onMailTranslateMenuOptionClicked();
                MailMessageContent messageContent = this.messageContent;
                if (messageContent == null) {
                    return true;
                }
                String msg = messageContent.getFormattedBodyHtml();
                if (!TextUtils.isEmpty(msg)) {
                    translateSection.translate(msg, true);
                }
                return true;
            case R.id.toolbar_mailview_action_change_colored_tag:
            case R.id.toolbar_mailview_action_add_colored_tag:
                MailAppDependencies.analytics(getContext())
                        .onChangeLabelClick(getFolderId(), getMailMessageIdOrEmpty(),
                                id == R.id.toolbar_mailview_action_change_colored_tag);
                coloredLabelsSections.getLabelsSection().showPicker(true);
                return true;
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The state pauses the web view, then a fade-out transition is set.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        state.onPause(this);

        getActivity().overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Runs only while visible: the resolution is applied, the translate and label items are shown
     * when configured, and the enabled states are set by updateToolbarMenu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Configuration configuration = getAppConfiguration();
        if (isVisible()) {
            mailViewListener.onOptionsMenuPrepared();
            LOG.d(new LogBuilder("onPrepareOptionsMenu")
                    .addString("subject", headerInfo.getSubject())
                    .build());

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
            accessibilityDelegate.setUp(requireActivity(), getViewLifecycleOwner());
        }
    }

    /**
     * Opens the editor whatever the result; openContactEditor checks the permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        openContactEditor();
    }

    /**
     * The state's resume runs before super; a parked state is applied afterwards.
     */
    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            applyState(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
    }

    /**
     * Saves the attachment, menu visibility, dark choice, header, header state, image state and
     * the five plate states.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    /**
     * The state hook runs before super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * New messages become read, others unread; each change is also sent to the trusted mail
     * analytics.
     */
    public void toggleReadState() {
        if (headerInfo.isNew()) {
            markReadAndTrack();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsRead.value, getMailMessageContent());
        } else {
            markUnread();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsUnread.value, getMailMessageContent());
        }
    }

    /**
     * Stores the flag and refreshes the footer.
     */
    @Override
    public void setQuickReplyVisible(boolean visible) {
        addContactPending = visible;
        updateFooter();
    }

    /**
     * Content Uris get a generic saved message; file Uris show their parent folder, and a Uri
     * without a path shows nothing.
     */
    @Override
    public void onAttachSaved(@NonNull Uri attachUri) {
        if (UriUtils.isContentUri(attachUri)) {
            showMessageWithArgs(R.string.file_saved_successfully);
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
        reloadMailMessage();
    }

    /**
     * Searches the gallery items for an Attach with an equal part id; null when none matches or
     * the gallery is empty.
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

    /**
     * Null arguments use the plain string, otherwise it is formatted.
     */
    @Override
    public void showMessageWithArgs(int msgRes, String... messageArgs) {
        String message = messageArgs == null ? getResources().getString(msgRes) : String.format(getResources().getString(msgRes), messageArgs);
        AppReporter.from(requireContext()).builder()
                .message(message)
                .durationLong()
                .show();
    }

    @NotNull
    @Override
    public String getAccountEmail() {
        return getAccount();
    }

    /**
     * Wraps the adapter and restarts the loader so onCreateLoader reads the new one.
     */
    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartContentLoader();
    }

    /**
     * checkableIcon is the flag button; checked means flagged.
     */
    void updateCheckedState(boolean enableQuickAction) {
        checkableIcon.setChecked(enableQuickAction);
        checkableIcon.setEnabled(true);
    }

    /**
     * Opens the attachment at position 0; an unknown part id is only logged.
     */
    @Override
    public void onAttachClicked(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            LOG.w("Attach is null!! Part ID = " + partId);
        } else {
            openAttachment(attach, 0);
        }
    }

    /**
     * The browser's result returns as SAVE_ATTACHMENT.
     */
    @Override
    public void openFileBrowserForSave(@NonNull String mailMessageId,
                                       @NonNull String partId) {
        Intent intent = new FileBrowserIntentProcessorCompat().createIntent(getContext(), partId, mailMessageId);
        startActivityForResultSafely(intent, RequestCode.SAVE_ATTACHMENT);
        getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    /**
     * Inflates the promo under the sender block; closing it hides it and records the close.
     */
    @Override
    public void showNotificationPromo() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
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

    /**
     * The move-complete dialog gets an undo listener for folder 500017 and answers through
     * MOVE_MAIL.
     */
    @Override
    public void showMoveCompleteDialog() {
        UndoPreparedListener listener = createUndoFabric().getForFolder(500017L);
        EditorFactory editorFactory = createEditorFactory();
        MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);

        ResultReceiverDialog dialog = new WaitForActionDialogComplereFactory()
                .createMoveCompleteDialog(0L, editorFactory, undoStringProvider, listener);
        dialog.setRequestCode(RequestCode.MOVE_MAIL);
        getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    /**
     * Grants read access and converts the Uri to a content Uri before opening.
     */
    @Override
    public void openAttachmentExternally(@NonNull Uri attachUri, @Nullable String attachmentMimeType) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        Uri resultUri = AttachIntent.toContentUri(attachUri, getAppContext());
        intent.setDataAndType(resultUri, attachmentMimeType);
        startIntentSafely(intent);
    }

    /**
     * True with more than one recipient.
     */
    public boolean hasMultipleRecipients() {
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    /**
     * Reloads the message for the header's folder.
     */
    protected void reloadMailMessage() {
        viewModel.reloadMessage(headerInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), commonDataManager));
    }

    /**
     * Replaces the links and rebuilds the gallery.
     */
    @Override
    public void onAttachLinksLoaded(@Nullable Collection<AttachLink> links) {
        setAttachLinks(links);
        updateGallery();
    }

    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;

    /**
     * Shares one file converted to a share Uri.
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
        // Converts the file through the file provider and shares it.
        shareFile(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    /**
     * Passes each vertical scroll step to the toolbar animator's scroll listener; it keeps
     * listening.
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

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    /**
     * Opens the security link text from resources.
     */
    @Override
    public void openSecurityLink() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.security_letters_link))));
    }

    /**
     * Render errors switch to LOAD_ERROR.
     */
    @Override
    public void refreshContent() {
        try {
            renderContent(messageContent);
        } catch (RuntimeException e) {
            LOG.e("Web view init error on refresh content", e);
            setLoadErrorState(true);
        }
    }

    /**
     * Renders the prepared body; a missing message is reported first.
     */
    @Override
    public void onAppendScriptsFinished(@NonNull String fileName) {
        if (messageContent == null) {
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }

        renderMessageContent(fileName);
    }

    /**
     * Category types 0 and 1 show the filled plate with an arrow, type 2 the "add category" plate
     * without one; if the configuration has no PLATE for that case, all of bodyContainer is
     * cleared. Another type throws. The alert is logged only when a plate was bound and the model
     * changed.
     */
    @Override
    public void updateCategoryView() {
        Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration()
                .getCategoryChangeBehavior();
        if (canChangeCategory()) {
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
                    throw new IllegalArgumentException("wrong cat");
            }
            if (invokeCategoryAlert && !viewModel.equals(categoryViewModel)) {
                reportCategoryAlert();
            }
            categoryViewModel = viewModel;
        }
    }

    /**
     * Google Pay results go straight to the payment delegate. Canceled and OK results are handled
     * per request, and every other result also reaches super and onResultIntent.
     */
    @Override
    public void handleResult(RequestCode request, int resultCode, Intent data) {
        if (request == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            boolean retryOnError = (data != null) && data.getBooleanExtra("retry", false);
            switch (request) {
                case ATTACHMENTS_ACTIVITY:
                    boolean mailDeleted = (data != null) && data.getBooleanExtra("mail_deleted", false);
                    if (mailDeleted) {
                        AppReporter.from(getContext())
                                .builder()
                                .withMessage(R.string.unable_to_load_message)
                                .asError()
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
                    viewModel.refreshSenderContact(getMailMessageContent().getFrom());
                    break;
                case CHANGE_CATEGORY_WITH_FILTER:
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
                    CloudFolderChooserFeature feature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
                    saveAttachmentsToCloud(feature != null ? feature.getFolderPath(data) : getString(R.string.cloud_folder_to_save));
                    break;
                case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                    CloudFolderChooserFeature folderChooserFeature = Features.INSTANCE.get(CloudFolderChooserFeature.class);
                    saveAttachToCloudWithProgress(folderChooserFeature != null ? folderChooserFeature.getFolderPath(data) : getString(R.string.cloud_folder_to_save),
                            (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
                    break;
                case MOVE_MAIL:
                    if (data != null) {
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
        super.handleResult(request, resultCode, data);
        onResultIntent(data);
    }

    @Override
    @NotNull
    public String getThreadId() {
        // The thread id, or an empty string without a header.
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getThreadId();
    }

    /**
     * Hides the show-images row, moves the progress bar under the gray divider and lets the web
     * view load images.
     */
    @Override
    public void enableImagesLoading() {
        if (showImagesLayout != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.gray_line_divider3, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);
            showImagesLayout.setVisibility(View.GONE);
        }
        WebView view = webView;
        if (view != null) {
            view.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Needs the activity and container; adds the toolbar scroll listener and connects the
     * container to the animator.
     */
    public void initToolbarScrolling() {
        if (getActivity() != null && messageContainer != null) {
            toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolbarAnimator();
            ToolBarAnimator.InnerScrollListenerDelegate delegate = getInnerScrollListenerDelegate(getActivity());
            scrollRegistry.register(ScrollRegistry.Position.TOOLBAR,
                    new MailMessageContainerOnScrollListener(getActivity(), delegate));
            messageContainer.setClickListener(new MailMessageContainerClickListener(this));
            messageContainer.setToolbarAnimator(toolBarAnimator);
        }
    }

    @Override
    public void onDateTimePicked(Date date, Date pickedDate, String tag) {
        // The picked time becomes the reminder.
        reminderDelegate.setReminderTime(pickedDate.getTime());
    }

    /**
     * Needs the activity, the sender block and a loaded message; the plate decides by id and
     * newsletter flag.
     */
    @Override
    public boolean tryShowNotificationPromo() {
        if (getActivity() != null && firstLetterView != null) {
            MailMessageContent content = messageContent;
            if (content != null && notificationPromoPlate.showIfNeeded(content.getId(), messageContent.isNewsletter())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the message only when it is loaded.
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
        // Passes payment data to the plate delegate.
        paymentPlatesDelegate.processPaymentData(bundle);
    }

    /**
     * Each constant holds its label and finds its block; initView looks the block up only when it
     * is missing.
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
     * A DKIM view at the top stays first, so the new view goes right after it.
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

    protected LetterView getCcLetterView() {
        return ccAddrBlock;
    }

    /**
     * Hides the progress bar, sets gallery visibility and shows the web view when it exists.
     */
    void showWebView() {
        if (webView != null) {
            progressBar.setVisibility(View.GONE);
            updateAttachGalleryVisibility();
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void onUnsubscribeRequested() {
        // Unsubscribe requests refresh the footer.
        updateFooter();
    }

    /**
     * Saves the body image under the fixed name attach.png to the chosen Uri.
     */
    private class BodyImageSaveAsCallback implements SaveAsCallback {

        private final String bodyImageUrl;

        public BodyImageSaveAsCallback(String bodyImageUrl) {
            this.bodyImageUrl = bodyImageUrl;
        }

        @Override
        public void saveTo(Uri uri) {
            String name = "attach.png";
            CommonDataManager dataManager = commonDataManager;
            MailboxAccessChecker accessChecker = new MailboxAccessChecker(getAppContext(),
                    dataManager.getMailboxContext(), dataManager);
            viewModel.saveBodyImage(getHeaderInfo().getAccountName(), bodyImageUrl, uri, name, accessChecker);
        }

    }

    /**
     * Saves the chosen attachment of the loaded message to the Uri.
     */
    private class AttachSaveAsCallback implements SaveAsCallback {

        private final AttachInformation attachInformation;

        AttachSaveAsCallback(AttachInformation attachInformation) {
            this.attachInformation = attachInformation;
        }

        @Override
        public void saveTo(Uri uri) {
            viewModel.saveAttaches(Collections.singletonList(attachInformation), messageContent.getId(),
                    accountName, uri);
        }
    }

    private interface SaveAsCallback {
        void saveTo(Uri uri);
    }

    /**
     * Each state applies its view changes; the lifecycle hooks below are shared unless a state
     * overrides them.
     */
    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(MailViewFragment fragment) {
            }
        },
        INITIALIZATION_FINISHED {
            @Override
            public void onViewCreated(MailViewFragment fragment) {
                super.onViewCreated(fragment);
                // The first load starts here only when nothing is parked and no message is loaded.
                if (fragment.pendingState == null && fragment.messageContent == null) {
                    fragment.refreshViewModel(false);
                    fragment.setButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
                }
            }

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDeniedBlock();
            }
        },
        /**
         * Every hook only logs, so once initialization fails nothing changes state.
         */
        INITIALIZATION_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
            }

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onViewCreated");
            }

            @Override
            public void onPause(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onPause");
            }

            @Override
            public void onResume(MailViewFragment fragment) {
                LOG.d("INITIALIZATION_ERROR, onResume");
            }

            @Override
            public void applyPendingState(MailViewFragment fragment, State pendingState) {
                LOG.d("INITIALIZATION_ERROR, applyPendingState");
            }

        },
        LOADING_CONTENT {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDeniedBlock();
                fragment.showPrimaryPlaceholder();
            }
        },
        /**
         * Order matters: a message whose id does not match the header is dropped before loading,
         * then the header, footer and fast reply are updated, a mutation is chosen, RENDERED is
         * applied and translation is checked last.
         */
        LOADED_CONTENT_OK {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showPrimaryPlaceholder();
                if (fragment.messageContent != null) {
                    fragment.viewModel.setSender(fragment.messageContent.getFrom());
                    if (!fragment.messageContent.getId().equals(fragment.headerInfo.getMailMessageId())) {
                        MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                        fragment.messageContent = null;
                    }
                }
                fragment.bottomLayout.setVisibility(View.VISIBLE);
                fragment.showDkimInfo();
                fragment.hideAccessDeniedBlock();
                fragment.onMessageLoaded();
                fragment.updateFooter();
                fragment.mailViewListener.onMailLoaded(fragment.headerInfo.getMailMessageId());
                fragment.toggleButton.setEnabled(true);
                fragment.replyIfAllowed();
                applyMutation(fragment);
                fragment.applyState(RENDERED);
                fragment.translateIfNeeded();
            }
        },
        RENDERED {
            @Override
            void apply(MailViewFragment fragment) {
            }
        },
        LOAD_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
                // The retry button shows only when the load may be retried.
                fragment.showEmptyState(fragment.loadRetryPossible);
            }
        },
        ACCESS_DENIED {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showProtectedFolder();
            }
        };

        abstract void apply(MailViewFragment fragment);

        /**
         * Chooses a mutation only once per fragment.
         */
        void applyMutation(@NonNull MailViewFragment fragment) {
            if (fragment.mutation == null) {
                fragment.mutation = MutationKt.selectMutation(fragment.createMutations());
                LOG.i(String.format("Message id: %s applied %s mutation", fragment.getMailMessageIdOrEmpty(), fragment.mutation != null ? fragment.mutation.getClass().getSimpleName() : "null"));
            }
        }

        /**
         * Applies now when resumed; otherwise parks the state for onResume.
         */
        public void applyPendingState(MailViewFragment fragment, State state) {
            if (fragment.isResumed()) {
                fragment.applyState(state);
            } else {
                fragment.pendingState = state;
            }
        }

        /**
         * Pauses the web view, so it must exist.
         */
        public void onPause(MailViewFragment fragment) {
            fragment.webView.onPause();
        }

        /**
         * Reloads the message on each resume and sets up toolbar scrolling.
         */
        public void onResume(MailViewFragment fragment) {
            fragment.reloadMailMessage();
            fragment.initToolbarScrolling();
            if (fragment.messageContent != null) {//если сообщение уже загружено
                fragment.webView.onResume();
            }
            fragment.mailViewListener.onMailViewResumed();
        }

        /**
         * Starts header observation, registers the attachments observer, re-applies a loaded
         * message and clears its notification.
         */
        public void onViewCreated(MailViewFragment fragment) {
            fragment.observeHeader();
            fragment.commonDataManager.registerObserver(fragment.attachmentsObserver);
            if (fragment.messageContent != null) {
                fragment.applyStateChange(LOADED_CONTENT_OK);
            }
            fragment.clearNotificationForMessage();
        }
    }

    /**
     * Used when the owner does not implement the callback; every method does nothing.
     */
    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {

        @Override
        public void onMessageContentLoaded(MailMessageContent mailMessageContent) {
        }

        @Override
        public void setLoadErrorState(boolean isRetryPossible) {
        }

        @Override
        public void onAccessDenied() {
        }

        @Override
        public void showLoadingContent() {
        }
    }

    /**
     * Loads one message: the formatted HTML and AMP contents are requested and each outcome is
     * wrapped in a serializable runnable given to handleAction.
     */
    @LogConfig(logTag = "GetMessageEvent", logLevel = Level.D)
    public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment, GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {

        private static final long serialVersionUID = 9074578488588399815L;

        private static final Log LOG = Log.getLog(GetMessageEvent.class);

        /**
         * Shows the loading state.
         */
        private final class OnGetMessageStartedPending implements SerializableRunnable {

            private static final long serialVersionUID = 2237817037150862987L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).showLoadingContent();
            }
        }

        /**
         * Passes the error and retry flag, then completes the event.
         */
        private class OnGetMessageErrorPending implements SerializableRunnable {

            private static final long serialVersionUID = -4970961458129144187L;
            private final boolean mIsRetryPossible;

            OnGetMessageErrorPending(boolean isRetryPossible) {
                mIsRetryPossible = isRetryPossible;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).setLoadErrorState(mIsRetryPossible);
                onEventComplete();
            }
        }

        /**
         * Passes the loaded message, then completes the event.
         */
        private class OnGetMessageSuccessPending implements SerializableRunnable {

            private static final long serialVersionUID = -4970961458129144187L;
            private final MailMessageContent messageContent;
            private transient Command<?, ?> cmd;

            OnGetMessageSuccessPending(MailMessageContent mailMessageContent) {
                messageContent = mailMessageContent;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onMessageContentLoaded(messageContent);
                onEventComplete();
            }
        }

        /**
         * Reports access denial without completing here.
         */
        private class OnFolderAccessDeniedPending implements SerializableRunnable {

            private static final long serialVersionUID = 2828645178678382091L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onAccessDenied();
            }
        }

        private final boolean mShowPasswordDialog;
        private final HeaderInfo headerInfo;

        public GetMessageEvent(AbstractAccessFragment owner, HeaderInfo headerInfo, boolean showPasswordDialog) {
            super(owner);
            this.headerInfo = headerInfo;
            mShowPasswordDialog = showPasswordDialog;
        }

        /**
         * Results are passed on only when the event is logically complete.
         */
        private DataManager.OnGetMessageCompleteListener createCallHandler() {
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onMessageComplete(boolean isRetryPossible) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageErrorPending(isRetryPossible));
                    }
                }

                @Override
                public void onContentLoaded(MailMessageContent messageContent) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageSuccessPending(messageContent));
                    }
                }
            };
        }

        @Override
        public void access(AccessCallBackHolder callback) throws AccessibilityException {
            getDataManagerOrThrow().loadMailMessage(callback, headerInfo, RequestInitiator.MANUAL, this, SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
            handleAction(new OnGetMessageStartedPending());
        }

        @NonNull
        @Override
        protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
            return createCallHandler();
        }

        @Override
        public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
            // Falls back to a stub that ignores calls.
            return (fragment instanceof GetMessageEventCallback) ? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        public HeaderInfo getHeaderInfo() {
            return headerInfo;
        }

        @Override
        public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
            call.call(createCallHandler());
        }

        @Override
        public boolean onCancelled() {
            // Cancellation always reports true.
            return true;
        }


        @Override
        public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder mailBoxFolder) {
            if (mShowPasswordDialog) {
                super.onFolderAccessDenied(callback, mailBoxFolder);
            } else {
                handleAction(new OnFolderAccessDeniedPending());
                setLogicallyComplete(true);
            }
        }

    }

    /**
     * Holds the fragment weakly so a detached fragment is not kept. A finished page creates the
     * print adapter, and print_logo.png is served from assets; the response is null when the
     * fragment is gone or the asset fails.
     */
    private static class PdfPrintWebViewClient extends WebViewClient {

        private final WeakReference<MailViewFragment> fragmentRef;

        private PdfPrintWebViewClient(MailViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        private Context getPrintContext() {
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getAppContext();
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LOG.d("PdfPrintWebViewClient onPageFinished");
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            if (url.endsWith("print_logo.png")) {
                try {
                    WebResourceResponse wr = null;
                    try {
                        Context context = getPrintContext();
                        // the fragment may already be gone
                        if (context != null) {
                            InputStream is = context.getAssets().open("print_logo.png");
                            wr = new WebResourceResponse("image/*", "UTF-8", is);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return wr;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * x is the current scroll and y the maximum. MESSAGE_VIEW_SCROLL fires once x reaches y. The
     * smart-reply event fires at y minus the footer part below the section middle: a max of 1000,
     * a footer of 300 and a middle of 100 give 800.
     */
    enum ScrollAnalyticEvent {
        MESSAGE_VIEW_SCROLL {
            @Override
            public void sendEventIfNeeded(int x, int y, MailViewFragment fragment) {
                if (fragment.analyticsEventListener != null) {
                    if (fragment.isGreaterOrEqual(x, y)) {
                        fragment.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SCROLL,
                                new MessageViewScrollAnalyticEvent(), fragment.headerInfo.getMailMessageId());
                    }
                }
            }
        },
        MESSAGE_VIEW_SMART_REPLY_SHOWN {
            private boolean isSmartReplyVisible(int x, int y, MailViewFragment fragment) {
                return fragment.isGreaterOrEqual(x, computeScrollOffset(y, fragment));
            }

            private int computeScrollOffset(int y, MailViewFragment fragment) {
                return y - (fragment.footerConfiguration.getFooterView().getHeight() - fragment.computeFooterOffset());
            }

            @Override
            public void sendEventIfNeeded(int x, int y, MailViewFragment fragment) {
                boolean isEventSet = fragment.analyticsEventListener != null &&
                        fragment.isSmartReplyShown() &&
                        isSmartReplyVisible(x, y, fragment);
                if (isEventSet) {
                    fragment.analyticsEventListener
                            .onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
                                    new SmartReplyShownAnalyticEvent(fragment.isSmartReplyStage(), fragment.isPendingContentReady()),
                                    fragment.headerInfo.getMailMessageId());
                }
            }
        };

        public abstract void sendEventIfNeeded(int x, int y, MailViewFragment fragment);
    }

    /**
     * Remembers the last cloud target; its click repeats a single-attachment save or a
     * whole-message save.
     */
    private class SaveToCloudConfiguration implements View.OnClickListener {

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
            if (arguments != null) {
                String url = arguments.getUrl();
                Attach attach = arguments.getAttach();
                if (attach != null) {
                    saveAttachToCloudWithProgress(url, attach);
                } else {
                    saveAttachmentsToCloud(url);
                }
            }
        }

    }

    /**
     * url holds the destination folder text; a null attach means a whole-message save.
     */
    private static class SaveToCloudArguments {

        @NonNull
        private final String url;

        @Nullable
        private final Attach attach;

        private SaveToCloudArguments(@NonNull String url, @Nullable Attach attach) {
            this.url = url;
            this.attach = attach;
        }

        public static SaveToCloudArguments forUrl(@NonNull String url) {
            return new SaveToCloudArguments(url, null);
        }

        public static SaveToCloudArguments forAttach(@NonNull String url, @NonNull Attach attach) {
            return new SaveToCloudArguments(url, attach);
        }

        @Nullable
        public Attach getAttach() {
            return attach;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }

    /**
     * Writes only when the view is a TextView.
     */
    private void setStatusMessage(@Nullable String message) {
        if (errorMessageView instanceof TextView) {
            ((TextView) errorMessageView).setText(message);
        }
    }

    private void submitForm() {
        // Only logs.
        LOG.d("AMP form submitted");
    }

    private void performPlateAction() {
        // Only logs.
        LOG.d("Plate action for mutation " + mutation);
    }

    /**
     * Removes the chosen mutation's plate when there is one.
     */
    private void closePlate() {
        if (mutation != null) {
            mutation.remove();
        }
    }

    /**
     * Removes the promo dialog by tag.
     */
    private void dismissPromo() {
        removeFragmentByTag("dialog_promote_feature");
    }

    private ReplyPresenterFactory getReplyPresenterFactory() {
        // The replies reach the screen only while it is shown: a letter closed before they arrive gets none.
        return listener -> new FastReplyPresenter(commonDataManager, getAccount(), (messageId, replies, sender) -> {
            if (isAdded()) {
                listener.onSmartReplyInfoLoaded(messageId, replies, sender);
            }
        });
    }

    /**
     * Builds a presenter for a listener.
     */
    private interface ReplyPresenterFactory {
        FastReplyPresenter createFastReplyPresenter(FastReplyPresenter.SmartReplyLoadedListener listener);
    }

    /** Renders the body that the data manager prepared with the palette. */
    private static class PaletteCallback implements DataManager.Callback<DataManager.AppendScriptsToMailBodyListener> {
        /**
         * Passes the prepared body to onAppendScriptsFinished.
         */
        private final MailViewFragment fragment;

        PaletteCallback(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handle(DataManager.Call<DataManager.AppendScriptsToMailBodyListener> call) {
            call.call(fragment::onAppendScriptsFinished);
        }
    }

    private static class MailViewCallback {
        private final MailViewFragment fragment;

        MailViewCallback(MailViewFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Refreshes content on run.
     */
    private static class ContentReadyRunnable implements Runnable {
        private final MailViewFragment fragment;

        ContentReadyRunnable(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.refreshContent();
        }
    }

    /**
     * Skips the call when the web view is gone.
     */
    private static class ContentRenderedRunnable implements Runnable {
        private final MailViewFragment fragment;

        ContentRenderedRunnable(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (fragment.webView != null) {
                fragment.onContentRendered(fragment.webView.getContentHeight());
            }
        }
    }

    /**
     * Reloads the message.
     */
    private static class RetryClickListener implements View.OnClickListener {
        private final MailViewFragment fragment;

        RetryClickListener(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onRetryLoad();
        }
    }

    /**
     * Reloads the message after a password.
     */
    private static class EnterPasswordClickListener implements View.OnClickListener {
        private final MailViewFragment fragment;

        EnterPasswordClickListener(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.reloadMailMessage();
        }
    }

    /**
     * Sends changes to onDarkThemeToggled.
     */
    private static class ToggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final MailViewFragment fragment;

        ToggleCheckedChangeListener(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            fragment.onDarkThemeToggled(buttonView, isChecked);
        }
    }

    /**
     * A tap on the container shows the toolbar.
     */
    private static class MailMessageContainerClickListener implements View.OnClickListener {
        private final MailViewFragment fragment;

        MailMessageContainerClickListener(MailViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showToolbar();
        }
    }
}
