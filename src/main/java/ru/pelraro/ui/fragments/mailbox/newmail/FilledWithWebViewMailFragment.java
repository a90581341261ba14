/*
 * Runs a compose screen that shows the quoted original message in a WebView below the editor,
 * where the user can expand it, delete it or turn it into editable text. The shared webViewState
 * field drives the behaviour: each WebViewState constant pairs a visibility action with a choice
 * of HTML body factory, and the field is saved in the instance state and reapplied in
 * onCreateContentView and refreshContentViews. When content is ready, onContentReady builds the
 * quote HTML, FormatHtmlBodyTask formats it off the main thread, and onContentFormatted configures
 * the WebView. It then dispatches AppendScriptToMessageEvent, whose listener finally calls
 * loadContent. Delete and edit go through confirmation dialogs whose results arrive in onResult,
 * and subclasses supply createBodyFactory and onEditRequested.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.entity.ContentType;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MsgContentToPersistParamsMapper;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.HtmlFormatter;
import ru.pelraro.logic.content.HtmlFormatterWithAsserter;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.SingleDetach;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AsyncTaskDetachable;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.MessageContentInlineAttachProvider;
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge;
import ru.pelraro.ui.fragments.mailbox.MessageRenderStatusListener;
import ru.pelraro.ui.fragments.mailbox.SubmitHandlerJsBridge;
import ru.pelraro.ui.fragments.mailbox.SubmitHandlerListener;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "FilledWithWebViewMailFragment")
public abstract class FilledWithWebViewMailFragment extends FilledMailFragment implements MessageRenderStatusListener, SubmitHandlerListener {

    private static final Log LOG = Log.getLog(FilledWithWebViewMailFragment.class);

    /**
     * Taken from the container in onCreateContentView and cast to MailWebView there, so the
     * container must hold that type.
     */
    private WebView webView;
    private View openButton;
    private View deleteButton;
    private View editButton;
    /**
     * Current quote state; apply uses it for view visibility, getHtmlBodyFactory uses it to pick
     * the factory, and it is saved under "webview_state_argument".
     */
    private WebViewState webViewState;
    private View replyButtonsView;
    /**
     * getLayoutResId reads this, so it must be assigned before that method runs;
     * onCreateContentView sets it before calling super.
     */
    private NewMailConfiguration newMailConfiguration;

    /**
     * Expands the quote by setting OPENED and showing the WebView and reply buttons directly,
     * without going through apply.
     */
    private View.OnClickListener openQuoteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            webViewState = WebViewState.OPENED;
            setWebViewVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
            MailAppDependencies.analytics(getContext()).editMessageAction("ExpandQuote");
        }
    };

    /**
     * Only asks for confirmation; the switch to EDIT happens in onResult when the dialog returns
     * RESULT_OK for EDIT_WEB_VIEW.
     */
    private View.OnClickListener editQuoteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AlertResultReceiverDialog dialog = AlertResultReceiverDialog.newInstance(R.string.mailbox_edit_web_view_dialog_title,
                    R.string.mailbox_edit_web_view_dialog_message);
            dialog.setResultReceiver(FilledWithWebViewMailFragment.this, RequestCode.EDIT_WEB_VIEW);
            dialog.show(getFragmentManager(), "edit_web_view_dialog");
            MailAppDependencies.analytics(getContext()).editMessageAction("EditQuote");
        }
    };

    /**
     * Only asks for confirmation; the switch to DELETED happens in onResult when the dialog
     * returns RESULT_OK for DELETE_WEB_VIEW.
     */
    private View.OnClickListener deleteQuoteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AlertResultReceiverDialog dialog = AlertResultReceiverDialog.newInstance(R.string.mailbox_delete_web_view_dialog_title,
                    R.string.mailbox_delete_web_view_dialog_message);
            dialog.setResultReceiver(FilledWithWebViewMailFragment.this, RequestCode.DELETE_WEB_VIEW);
            dialog.show(getFragmentManager(), "delete_web_view_dialog");
            MailAppDependencies.analytics(getContext()).editMessageAction("RemoveQuote");
        }
    };

    /**
     * EDIT reuses the deleted visibility action, which hides everything, but picks the edit body
     * factory. EMPTY_CONTENT shows the WebView while hiding the open and reply buttons.
     */
    enum WebViewState {
        CLOSED(new SwitchToClosedStateAction(), new HtmlBodyForExistingWebView()),
        OPENED(new SwitchToOpenStateAction(), new HtmlBodyForExistingWebView()),
        DELETED(new SwitchToDeletedWebViewState(), new HtmlBodyForDeletedWebView()),
        EDIT(new SwitchToDeletedWebViewState(), new HtmlBodyEditWebView()),
        EMPTY_CONTENT(new SwitchToEmptyMessageContentState(), new HtmlBodyForExistingWebView());

        private final SwitchToStateAction mSwitchToStateAction;
        private final HtmlBodyForState mHtmlBodyForState;

        WebViewState(SwitchToStateAction switchToStateAction, HtmlBodyForState htmlBodyForState) {
            mSwitchToStateAction = switchToStateAction;
            mHtmlBodyForState = htmlBodyForState;
        }

        /**
         * Changes only view visibility and leaves the field untouched, so callers assign
         * webViewState first.
         */
        void apply(FilledWithWebViewMailFragment fragment) {
            mSwitchToStateAction.switchToState(fragment);
        }
    }

    protected abstract void onEditRequested();

    @Override
    protected int getLayoutResId() {
        return newMailConfiguration.getLayoutResId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read back in resolveWebViewState.
        outState.putSerializable("webview_state_argument", webViewState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newMailConfiguration = new NewMailConfigurationFactory().create();
        View view = super.onCreateContentView(inflater, container, savedInstanceState);
        webView = getWebViewContainer().getWebView();
        MailWebView mailWebView = (MailWebView) webView;
        mailWebView.initBackground(getContext(), DarkThemeUtils.isDarkTheme(getContext()));
        replyButtonsView = view.findViewById(R.id.reply_buttons);
        openButton = view.findViewById(R.id.webview_open_button);
        openButton.setOnClickListener(openQuoteListener);
        // Makes accessibility services announce the open, delete and edit views as buttons.
        AccessibilityUtils.setAccessibilityClassName(openButton, Button.class);
        deleteButton = view.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(deleteQuoteListener);
        AccessibilityUtils.setAccessibilityClassName(deleteButton, Button.class);
        editButton = view.findViewById(R.id.edit_button);
        editButton.setOnClickListener(editQuoteListener);
        AccessibilityUtils.setAccessibilityClassName(editButton, Button.class);
        // Restores the saved or default state, then apply brings visibility in line; for example,
        // after rotation in OPENED the WebView comes back visible.
        webViewState = resolveWebViewState(savedInstanceState);
        webViewState.apply(this);
        return view;
    }

    WebViewState resolveWebViewState(Bundle savedInstanceState) {
        // Falls back to getDefaultWebViewState when there is no bundle or no saved entry.
        return savedInstanceState != null && savedInstanceState.getSerializable("webview_state_argument") != null ?
                                                            (WebViewState) savedInstanceState.getSerializable("webview_state_argument") : getDefaultWebViewState();
    }

    WebViewState getWebViewState() {
        return webViewState;
    }

    protected WebViewState getDefaultWebViewState() {
        return WebViewState.CLOSED;
    }

    /**
     * Used only in the EDIT state through HtmlBodyEditWebView; subclasses may override it.
     */
    protected HtmlBodyFactory getEditBodyFactory() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT;
    }

    @Override
    public void onEmptyContent() {
        // Set before delegating, so the state is already EMPTY_CONTENT for anything the parent
        // does next.
        webViewState = WebViewState.EMPTY_CONTENT;
        super.onEmptyContent();
    }

    @Override
    public void refreshContentViews() {
        // Reapplies visibility for the current state before the parent refreshes its own views.
        webViewState.apply(this);
        super.refreshContentViews();
    }

    @Override
    public void onMessageContentReceived(MailMessageContent mailMessageContent) {
        // Content arriving after an empty result resets the state to CLOSED, so the quote starts
        // collapsed; any other state, such as DELETED, is kept.
        if (webViewState == WebViewState.EMPTY_CONTENT) {
            webViewState = WebViewState.CLOSED;
        }
        super.onMessageContentReceived(mailMessageContent);
    }

    protected MessageContentEntity getMessageContent() {
        return messageContent;
    }

    protected MailWebViewClient.InlineAttachProvider createInlineAttachProvider() {
        return new MessageContentInlineAttachProvider(messageContent);
    }

    /**
     * Toggles the WebView and reply buttons together and leaves the open button as it is.
     */
    private void setWebViewVisibility(int visible) {
        webView.setVisibility(visible);
        replyButtonsView.setVisibility(visible);
    }

    protected void setReplyButtonsVisibility(int visibility) {
        replyButtonsView.setVisibility(visibility);
    }

    void setWebViewState(WebViewState webViewState) {
        this.webViewState = webViewState;
    }

    /**
     * Unlike setWebViewState, this applies the new visibility immediately.
     */
    void switchWebViewState(WebViewState webViewState) {
        setWebViewState(webViewState);
        webViewState.apply(this);
    }

    @Override
    public void onContentAlphaChanged(int alpha) {
    }

    @Override
    public void onSquashButtonClicked(boolean b) {
        webView.requestLayout();
        MailAppDependencies.analytics(webView.getContext()).messageViewSquashButtonClicked(b);
    }

    @Override
    public void onContentHeightChanged(int height) {
        // Passes the reported content height to the container, which sizes the WebView area with
        // it.
        getWebViewContainer().setContentHeight(height);
    }

    @Override
    protected boolean isContentReady() {
        return messageContent != null;
    }

    @Override
    public void onFormSubmitted() {
    }

    private void clearAttaches() {
        // Replaces the attachment list with an empty one once the quote is deleted or turned into
        // text.
        getAttachmentsController().setAttaches(new ArrayList<>());
    }

    /**
     * Uses the state-dependent getHtmlBodyFactory, so a deleted quote yields the delete factory's
     * HTML. The last argument is true here, while runFormatHtmlBodyTask passes false.
     */
    @Override
    public String createBodyHtml(HtmlBodyFactory.BodyPlain text) {
        Context context = getContext().getApplicationContext();
        HtmlBodyFactory htmlBodyFactory = getHtmlBodyFactory();
        HtmlBodyFactory.AttachMetadata attachMetadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(htmlBodyFactory.getHeaderFactory()
                .createAttachInfo(context, getLinkedMessageContent()));
        return htmlBodyFactory.getBodyHtml(context, text, getSignature(), getQuoteParams(), getLinkedMessageContent(), attachMetadata, true);
    }

    @Override
    public void fillPersistParams(SendMessagePersistParamsImpl sendMessagePersistParamsImpl) {
        super.fillPersistParams(sendMessagePersistParamsImpl);
        applyInlineAttaches(sendMessagePersistParamsImpl);
        MsgContentToPersistParamsMapper.INSTANCE.fillLinkedMessageInfo(getMessageContent(), sendMessagePersistParamsImpl);
        sendMessagePersistParamsImpl.setLinkedAttachMetadata(getAttachMetadataString());
        if (getLinkedMessage() != null) {
            sendMessagePersistParamsImpl.setTransactionCategory(getLinkedMessage().getMailCategory());
        }
    }

    /**
     * JavaScript is enabled for the two bridges added below. Wide viewport, overview mode and
     * initial scale 1 fit the page to the screen, and built-in zoom with hidden controls allows
     * pinch zoom. Runs after formatting and before loadContent.
     */
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
	    webView.setInitialScale(1);
        // The second argument is the global name under which page scripts reach each bridge.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getContext().getApplicationContext()),
                "SubmitHandlerJsBridge");

        webView.getSettings().setMixedContentMode(getMixedContentMode());

        initWebView(webView, getMessageContent(), createInlineAttachProvider(), null);
    }

    private void applyInlineAttaches(SendMessagePersistParamsImpl persistParams) {
        persistParams.setHasInlineAttaches(hasInlineAttaches());
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    private int getMixedContentMode() {
        // Allows mixed content only when the configuration says so, otherwise never.
        return !getConfiguration().isMixedContentAllowed() ? WebSettings.MIXED_CONTENT_NEVER_ALLOW : WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
    }

    private void loadContent(String html) {
        boolean isDomainForceEnabled = CommonDataManager.from(getContext()).getFeatures()
                .isEnabled(MailFeature.NULL_WEBVIEW_BASE_HOST, new Void[0]);
        try {
            webView.loadDataWithBaseURL("https://" + getString(isDomainForceEnabled ?
                    R.string.null_webview_base_host : R.string.webview_base_host), html,
                    ContentType.TEXT_HTML.getMimeType(), "utf-8", null);
        } catch (RuntimeException e) {
            LOG.e("Web view init error on load content", e);
            onWebViewInitError();
        }
    }

    @Override
    public void onRenderComplete() {
        onContentDisplayed();
    }

    @Override
    public HtmlBodyFactory getHtmlBodyFactory() {
        // Delegates to the state's strategy: CLOSED, OPENED and EMPTY_CONTENT use getBodyFactory,
        // DELETED uses the delete constant, and EDIT uses getEditBodyFactory. None of them reads
        // the parent factory passed in.
        return webViewState.mHtmlBodyForState.getHtmlBody(this, super.getHtmlBodyFactory());
    }

    protected boolean hasInlineAttaches() {
        return messageContent.hasInlineAttaches();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // The quote HTML is built with an empty plain-text body, so the typed text is not part of
        // it; only INLINE attachments go to the controller afterwards.
        draftBody = "";
        HtmlBodyFactory htmlBodyFactory = getBodyFactory();
        HtmlBodyFactory.BodyPlain plainTextBody = HtmlBodyFactory.BodyPlain.fromText("");
        HtmlBodyFactory.AttachMetadata attachMetadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(
                htmlBodyFactory.getHeaderFactory().createAttachInfo(getContext(), messageContent));
        runFormatHtmlBodyTask(htmlBodyFactory, plainTextBody, attachMetadata, getMessageContent());

        getAttachmentsController().setAttaches(getAttaches(Attach.Disposition.INLINE));
    }

    protected void runFormatHtmlBodyTask(HtmlBodyFactory htmlBodyFactory, HtmlBodyFactory.BodyPlain bodyPlain,
            HtmlBodyFactory.AttachMetadata attachMetadata, MessageContentEntity content) {
        // getBodyHtml runs synchronously on the calling thread, and only the formatting of its
        // result runs in the background task.
        new FormatHtmlBodyTask(this).execute(htmlBodyFactory.getBodyHtml(getContext(), bodyPlain, getSignature(),
                getQuoteParams(), content, attachMetadata, false));
    }

    public HtmlBodyFactory getBodyFactory() {
        // Calls createBodyFactory on every call; subclasses may override this directly.
        return createBodyFactory();
    }

    @NonNull
    protected abstract HtmlBodyFactory createBodyFactory();

    protected String getAttachMetadataString() {
        return getBodyFactory().getAttachMetadata(getContext(), getLinkedMessageContent());
    }

    protected View getEditButton() {
        return editButton;
    }

    protected View getDeleteButton() {
        return deleteButton;
    }

    /**
     * Per-state choice of HTML body factory, held by the WebViewState constants.
     */
    private interface HtmlBodyForState extends Serializable {
        HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultFactory);
    }

    private static class HtmlBodyForExistingWebView implements HtmlBodyForState {

        private static final long serialVersionUID = 869415015949140898L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultFactory) {
            return fragment.getBodyFactory();
        }
    }

    private static class HtmlBodyForDeletedWebView implements HtmlBodyForState {

        private static final long serialVersionUID = 3714199856963783992L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultFactory) {
            return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_DELETE;
        }
    }

    private static class HtmlBodyEditWebView implements HtmlBodyForState {

        private static final long serialVersionUID = -5992991940955848099L;

        @Override
        public HtmlBodyFactory getHtmlBody(FilledWithWebViewMailFragment fragment, HtmlBodyFactory defaultFactory) {
            return fragment.getEditBodyFactory();
        }
    }

    @Override
    public void onResult(RequestCode requestCode, int resultCode, Intent resultIntent) {
        super.onResult(requestCode, resultCode, resultIntent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DELETE_WEB_VIEW:
                    webViewState = WebViewState.DELETED;
                    setWebViewVisibility(View.GONE);
                    getWebViewContainer().scrollTo(0, 0);
                    clearAttaches();
                    break;
                case EDIT_WEB_VIEW:
                    webViewState = WebViewState.EDIT;
                    setWebViewVisibility(View.GONE);
                    clearAttaches();
                    onEditRequested();
                    break;
            }
        }
    }

    /**
     * Per-state change of view visibility, held by the WebViewState constants.
     */
    private interface SwitchToStateAction extends Serializable {
        void switchToState(FilledWithWebViewMailFragment fragment);
    }

    /**
     * Open button hidden; WebView and reply buttons shown.
     */
    private static class SwitchToOpenStateAction implements SwitchToStateAction {

        private static final long serialVersionUID = 5458644702514818091L;

        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.openButton.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.setReplyButtonsVisibility(View.VISIBLE);
        }
    }

    /**
     * Open button shown; WebView and reply buttons hidden.
     */
    private static class SwitchToClosedStateAction implements SwitchToStateAction {

        private static final long serialVersionUID = 4238063076994050984L;

        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.openButton.setVisibility(View.VISIBLE);
            fragment.webView.setVisibility(View.GONE);
            fragment.replyButtonsView.setVisibility(View.GONE);
        }
    }

    /**
     * Open button, WebView and reply buttons all hidden.
     */
    private static class SwitchToDeletedWebViewState implements SwitchToStateAction {

        private static final long serialVersionUID = 5985824331450371742L;

        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.openButton.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.GONE);
            fragment.replyButtonsView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the WebView stays visible; the open and reply buttons are hidden.
     */
    private static class SwitchToEmptyMessageContentState implements SwitchToStateAction {

        private static final long serialVersionUID = -3898896795104315197L;

        @Override
        public void switchToState(FilledWithWebViewMailFragment fragment) {
            fragment.openButton.setVisibility(View.GONE);
            fragment.webView.setVisibility(View.VISIBLE);
            fragment.replyButtonsView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the quote HTML in the background and hands the result to the fragment through the
     * detachable base class. The context is transient, and the formatter params are built in the
     * constructor on the calling thread.
     */
    private static class FormatHtmlBodyTask extends AsyncTaskDetachable<String, Void, HtmlFormatter.FormatResult, FilledWithWebViewMailFragment> {

        private static final long serialVersionUID = -6707855512385053854L;

        private final transient Context context;
        private final HtmlFormatter.FormatterParams mFormatterParams;

        public FormatHtmlBodyTask(FilledWithWebViewMailFragment fragment) {
            super(fragment);
            context = fragment.getContext();
            mFormatterParams = new HtmlFormatter.FormatterParams(context);
        }

        @Override
        protected void onPreExecute() {
            // Registers with the fragment's access holder, which later reaches onDetach.
            getFragment().getAccessHolder().register(this, new SingleDetach.True());
        }

        @Override
        protected HtmlFormatter.FormatResult doInBackground(String... params) {
            HtmlFormatterWithAsserter formatterWithAsserter = new HtmlFormatterWithAsserter(context, mFormatterParams);
            // Only the first parameter is formatted.
            return formatterWithAsserter.format(params[0]);
        }

        @Override
        protected void onComplete(@NonNull FilledWithWebViewMailFragment fragment, HtmlFormatter.FormatResult result) {
            fragment.onContentFormatted(result);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            // cancel(false) lets a running doInBackground finish without interrupting it, while
            // stopping the normal completion path.
            cancel(false);
        }
    }

    /**
     * A WebView setup failure is reported, but the append-script event is still dispatched
     * afterwards.
     */
    private void onContentFormatted(HtmlFormatter.FormatResult result) {
        try {
            setupWebView();
        } catch (RuntimeException e) {
            LOG.e("Web view init error on WebView content formatted", e);
            onWebViewInitError();
        }
        getAccessHolder().handle(new AppendScriptToMessageEvent(this, result.getHtml()));
    }

    /**
     * Captures the theme palette when created. access asks the data manager to append scripts, and
     * its listener passes the resulting HTML to loadContent.
     */
    private static class AppendScriptToMessageEvent extends FragmentAccessEvent<FilledWithWebViewMailFragment, DataManager.AppendScriptsToMailBodyListener> {

        private static final long serialVersionUID = 19838128101005591L;
        private final String mHtml;
        private final MailPalette mMailPalette;

        private AppendScriptToMessageEvent(@NonNull FilledWithWebViewMailFragment fragment, @NonNull String html) {
            super(fragment);
            mHtml = html;
            mMailPalette = new MailPalette(DarkThemeUtils.isDarkTheme(fragment.getContext()), ContextCompat.getColor(fragment.getContext(), R.color.bg),
                    ContextCompat.getColor(fragment.getContext(), R.color.link));
        }

        @Override
        public void access(AccessCallBackHolder accessor) throws AccessibilityException {
            getDataManagerOrThrow().appendScripts(mMailPalette, mHtml, this);
        }

        @NonNull
        @Override
        protected DataManager.AppendScriptsToMailBodyListener getCallHandler(@NonNull FilledWithWebViewMailFragment fragment) {
            return new DataManager.AppendScriptsToMailBodyListener() {
                @Override
                public void onScriptsAppended(String html) {
                    fragment.loadContent(html);
                }
            };
        }
    }
}
