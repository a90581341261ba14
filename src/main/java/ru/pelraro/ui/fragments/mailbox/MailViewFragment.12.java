package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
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
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@AndroidEntryPoint
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
        DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    private static final class FragmentsFactory {

        /**
         * A null header falls through to the plain fragment.
         */
        private static MailViewFragment createByFolder(HeaderInfo headerInfo) {
            // sent folder
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }

        private static MailViewFragment create(@NotNull HeaderInfo headerInfo) {
            // Fragments made here are never marked primary.
            return createFragmentWithArguments(headerInfo, false);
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

    private MailViewListener mailViewListener;
    @Nullable
    private DeepFastReply deepFastReply;
    private HeaderInfo headerInfo;
    private CommonDataManager commonDataManager;
    private MailMessageContainer messageContainer;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailViewViewModel viewModel;
    @Nullable
    private Mutation mutation;
    private LinearLayout bottomLayout;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate plateDelegate;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private boolean imagesLoaded;
    private ToggleButton toggleButton;
    /**
     * null means no state is waiting for resume.
     */
    private State pendingState = null;

    @Inject
    Lazy<AppMetricsTracker> appMetricsTrackerLazy;

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private final ResourceObserver attachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments"){
        @Override
        public void onChanged() {
            // Money attachment changes are forwarded only once content is loaded, because the
            // generated id comes from that content.
            if (messageContent != null) {
                viewModel.onMoneyAttachmentsChanged(messageContent.getGeneratedId());
            }
        }
    };

    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(MailViewFragment fragment) {
            }
        },
        INITIALIZATION_FINISHED {
            @Override
            public void onViewCreated(MailViewFragment fragment) {
                // The base step runs first so the header is observed and the attachments observer
                // is registered before any refresh starts.
                super.onViewCreated(fragment);
                // Refresh only when no state is queued and no content is loaded yet. If content is
                // present, super.onViewCreated has already moved to LOADED_CONTENT_OK, and a
                // queued state is applied later, so a second load is avoided.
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
        INITIALIZATION_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
            }

            // In the error state the lifecycle hooks only log. There is no header observing,
            // webView pause or resume, or message reload, and queued states are discarded.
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
        LOADED_CONTENT_OK {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showPrimaryPlaceholder();
                if (fragment.messageContent != null) {
                    fragment.viewModel.setSender(fragment.messageContent.getFrom());
                    // Content whose id differs from the header's message id is reported and
                    // dropped. The remaining steps then run with messageContent null and never
                    // show another message's body.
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
                // The mutation is chosen before the state moves to RENDERED, and translation
                // starts only after that.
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
                // The empty state depends on whether images have already loaded.
                fragment.showEmptyState(fragment.imagesLoaded);
            }
        },
        ACCESS_DENIED {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showProtectedFolder();
            }
        };

        abstract void apply(MailViewFragment fragment);

        void applyMutation(@NonNull MailViewFragment fragment) {
            // A mutation is selected only once per fragment. Later LOADED_CONTENT_OK passes keep
            // the first choice, even when selectMutation returned null.
            if (fragment.mutation == null) {
                fragment.mutation = MutationKt.selectMutation(fragment.createMutations());
                LOG.i(String.format("Message id: %s applied %s mutation", fragment.getMailMessageIdOrEmpty(), fragment.mutation != null ? fragment.mutation.getClass().getSimpleName() : "null"));
            }
        }

        /**
         * While the fragment is not resumed, only the latest state is kept. A second call before
         * resume overwrites the first.
         */
        public void applyPendingState(MailViewFragment fragment, State state) {
            if (fragment.isResumed()) {
                fragment.applyState(state);
            } else {
                fragment.pendingState = state;
            }
        }

        public void onPause(MailViewFragment fragment) {
            // Pausing the WebView on every pause stops its work while the fragment is hidden.
            fragment.webView.onPause();
        }

        /**
         * The message is reloaded before the container is set up. The WebView is resumed only when
         * content already exists, since there is nothing to render otherwise.
         */
        public void onResume(MailViewFragment fragment) {
            fragment.reloadMailMessage();
            fragment.initMessageContainer();
            if (fragment.messageContent != null) {//если сообщение уже загружено
                fragment.webView.onResume();
            }
            fragment.mailViewListener.onMailViewResumed();
        }

        public void onViewCreated(MailViewFragment fragment) {
            fragment.observeHeader();
            // Registered on each view creation, so the observer follows the view lifecycle rather
            // than the fragment's.
            fragment.commonDataManager.registerObserver(fragment.attachmentsObserver);
            if (fragment.messageContent != null) {
                fragment.applyStateChange(LOADED_CONTENT_OK);
            }
            // The notification for this message is cleared each time a view is created.
            fragment.clearNotificationForMessage();
        }
    }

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

    @LogConfig(logTag = "GetMessageEvent", logLevel = Level.D)
    public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment, GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {

        /**
         * Fixed serial ids keep the serialized form of the event and its queued runnables stable
         * across builds.
         */
        private static final long serialVersionUID = 9074578488588399815L;

        private static final Log LOG = Log.getLog(GetMessageEvent.class);

        private final class OnGetMessageStartedPending implements SerializableRunnable {

            private static final long serialVersionUID = 2237817037150862987L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).showLoadingContent();
            }
        }

        private class OnGetMessageErrorPending implements SerializableRunnable {

            private static final long serialVersionUID = -4970961458129144187L;
            private final boolean mIsRetryPossible;

            OnGetMessageErrorPending(boolean isRetryPossible) {
                mIsRetryPossible = isRetryPossible;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).setLoadErrorState(mIsRetryPossible);
                // The error and success paths finish the event after notifying. The loading and
                // access-denied paths leave it open.
                onEventComplete();
            }
        }

        private class OnGetMessageSuccessPending implements SerializableRunnable {

            private static final long serialVersionUID = -4970961458129144187L;
            private final MailMessageContent mMailMessageContent;
            private transient Command<?, ?> cmd;

            OnGetMessageSuccessPending(MailMessageContent mailMessageContent) {
                mMailMessageContent = mailMessageContent;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onMessageContentLoaded(mMailMessageContent);
                onEventComplete();
            }
        }

        private class OnFolderAccessDeniedPending implements SerializableRunnable {

            private static final long serialVersionUID = 2828645178678382091L;

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onAccessDenied();
            }
        }

        private final boolean mShowPasswordDialog;
        private final HeaderInfo mHeaderInfo;

        public GetMessageEvent(AbstractAccessFragment owner, HeaderInfo headerInfo, boolean showPasswordDialog) {
            super(owner);
            mHeaderInfo = headerInfo;
            mShowPasswordDialog = showPasswordDialog;
        }

        private DataManager.OnGetMessageCompleteListener createCallHandler() {
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onMessageComplete(boolean isRetryPossible) {
                    // Results that arrive while the event is not logically complete are dropped
                    // instead of being queued.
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
            getDataManagerOrThrow().loadMailMessage(callback, mHeaderInfo, RequestInitiator.MANUAL, this, SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
            // The loading indicator is queued after the load request has been issued.
            handleAction(new OnGetMessageStartedPending());
        }

        @NonNull
        @Override
        protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
            return createCallHandler();
        }

        @Override
        public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
            // An owner that is null or does not implement GetMessageEventCallback gets a no-op
            // stub, so queued actions still run without a cast failure.
            return (fragment instanceof GetMessageEventCallback) ? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        public HeaderInfo getHeaderInfo() {
            return mHeaderInfo;
        }

        @Override
        public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
            call.call(createCallHandler());
        }

        @Override
        public boolean onCancelled() {
            return true;
        }


        @Override
        public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder mailBoxFolder) {
            // Without the password dialog, the owner is told access is denied and the event is
            // marked logically complete, so no further prompt follows.
            if (mShowPasswordDialog) {
                super.onFolderAccessDenied(callback, mailBoxFolder);
            } else {
                handleAction(new OnFolderAccessDeniedPending());
                setLogicallyComplete(true);
            }
        }

    }

    private static class PdfPrintWebViewClient extends WebViewClient {

        /**
         * Held weakly so the WebView client does not keep a destroyed fragment alive. Every use
         * must handle a null referent.
         */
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
            // The print adapter is built only after the page has finished loading, so it captures
            // the full document.
            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself.
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Any URL ending in print_logo.png is served from the app assets. If the context is
            // gone or the asset cannot be opened, null is returned and the WebView loads the URL
            // in the usual way.
            if (url.endsWith("print_logo.png")) {
                try {
                    WebResourceResponse wr = null;
                    try {
                        Context context = getPrintContext();
                        // the fragment may already be gone
                        if (context != null) {
                            InputStream is = context.getAssets().open("print_logo.png");
                            // The WebView reads and closes this stream, so it is not closed here.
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
                // The footer's visible part is subtracted from the scroll position. For example, y
                // 1000, footer height 300 and footer offset 100 give 1000 - (300 - 100) = 800.
                return y - (fragment.footerConfiguration.getFooterView().getHeight() - fragment.computeFooterOffset());
            }

            @Override
            public void sendEventIfNeeded(int x, int y, MailViewFragment fragment) {
                // The event needs a listener, a shown smart reply and a visible footer. Evaluation
                // stops at the first false condition, so the footer is never measured without a
                // listener.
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

    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        void prepareLinkSave(@NonNull String url) {
            arguments = SaveToCloudArguments.forUrl(url);
        }

        void prepareAttachSave(@NonNull String url, @NonNull Attach attach) {
            arguments = SaveToCloudArguments.forAttach(url, attach);
        }

        /**
         * The same instance serves every save button. The target is whichever arguments were
         * prepared last.
         */
        View.OnClickListener asClickListener() {
            return this;
        }

        @Override
        public void onClick(View v) {
            // A click before any prepare call does nothing. With an attach, that single attach is
            // saved with progress; otherwise the URL is saved.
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
     * Immutable pair. The attach is null only for link saves.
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

    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {

        private final ToolBarAnimator.InnerScrollListener innerListener;

        public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate proxy) {
            this.innerListener = new ToolBarAnimator.InnerScrollListener(context, proxy);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer updater, int scrollX, int scrollY) {
            innerListener.onScroll(scrollY);
            // The listener always stays registered.
            return ScrollRegistry.ListenerState.LISTENING;
        }

    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

        private int getMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
        }

        @Override
        public boolean shouldShow() {
            // A fragment that is not current always reports that the toolbar should show. The
            // current one shows it only between the top and bottom bands.
            return !isCurrentFragment() || (!isAtTop() && !isAtBottom());
        }

        public boolean isAtBottom() {
            // With min height 56 and max scroll 2000, this is at the bottom once scrollY exceeds
            // 1944.
            return messageContainer.getMaxScrollContainerY() - getMinHeight(messageContainer.getContext())
                    < messageContainer.getScrollContainerY();
        }

        public boolean isAtTop() {
            // With min height 56, scrollY 0 through 55 counts as at the top.
            return messageContainer.getScrollContainerY() < getMinHeight(messageContainer.getContext());
        }
    }

    private class BubbleLongClickListener implements View.OnLongClickListener {

        private final AddressViewModel address;

        private BubbleLongClickListener(AddressViewModel address) {
            this.address = address;
        }

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showAddressPopup(v, address);
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        }
    }

    private class BubbleClickListener implements View.OnClickListener {

        private final AddressViewModel address;

        private BubbleClickListener(AddressViewModel address) {
            this.address = address;
        }

        @Override
        public void onClick(View view) {
            trackContactTap();
            openContactCard(address);
        }
    }

    private final class ToggleFlagUnflagListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks that arrive after the fragment has detached from its activity are ignored.
            if (getActivity() != null) {
                toggleImportantFlag();
            }
        }
    }

    private final class ReadUnreadAction implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }

}
