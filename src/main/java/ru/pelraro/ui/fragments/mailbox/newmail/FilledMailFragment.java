/*
 * Base compose fragment that starts from a linked letter; subclasses supply the layout, the
 * initial recipients, recipient formatting and the body HTML. When the view is created it loads
 * the linked letter through the data manager. A loaded letter is wrapped in MessageContentEntity
 * and passed to onContentReady. No linked letter, the completion callback or an auth error all
 * lead to onEmptyContent, which fills the fields. Sending parses both recipient fields, builds
 * SendMessagePersistParamsImpl and finishes the activity on success. One accessHolder serves every
 * load and is detached in onDestroy.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.util.DateFormat;

/**
 * A compose screen filled from a linked letter: it loads the letter, fills the recipients, subject and body from it
 * and sends the result to the mail server.
 */
public abstract class FilledMailFragment extends Fragment {

    /**
     * Argument keys written by createArguments and read back by getLinkedMessage,
     * getWayToOpenNewEmail and loadLinkedMessage.
     */
    private static final String ARG_PARAMS = "extra_new_mail_params";
    private static final String ARG_WAY = "way_to_open_new_email";
    private static final String ARG_CONTENT_TYPES = "content_types";
    /**
     * Matches one recipient: an optional name, optionally quoted, before an address in angle
     * brackets, or a bare address. Tracing `"Name" <user@host>` gives group 1 = Name and group 2 =
     * user@host. A bare `user@host` leaves group 1 null. Text without an @ does not match.
     * formatRecipients splits on commas and semicolons before this runs.
     */
    static final Pattern RECIPIENT = Pattern.compile("\\s*(?:\"?([^\"<]*?)\"?\\s*<)?([^<>,;\\s]+@[^<>,;\\s]+)>?\\s*");

    /**
     * Null until a letter loads. It stays set when the same instance rebuilds its view, so a later
     * onCreateView refreshes instead of loading again.
     */
    protected MessageContentEntity messageContent;
    /**
     * Written into the body by fillFromMessageContent and returned by createBodyText; empty unless
     * a subclass sets it.
     */
    protected String draftBody = "";
    protected EditText bodyField;
    protected EditText recipientsField;
    private EditText copyRecipientsField;
    private EditText subjectField;
    private WebViewContainer webViewContainer;
    private AttachmentsController attachmentsController;
    /** Recreated (the phone turned): the fields keep what was typed, which the linked letter must not refill. */
    private boolean restored;
    /**
     * Given to every message load and detached in onDestroy.
     */
    private final AccessCallBackHolder accessHolder = new AccessCallBackHolder();

    public static Bundle createArguments(NewMailParameters parameters, WayToOpenNewEmail way, MailAppAnalytics analytics,
            SelectMailContent.ContentType... contentTypes) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PARAMS, parameters);
        arguments.putSerializable(ARG_WAY, way);
        // Stored as an array; loadLinkedMessage casts it back to ContentType[].
        arguments.putSerializable(ARG_CONTENT_TYPES, contentTypes);
        return arguments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu never runs and there is no send item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        // Set before loading because the load can call onEmptyContent synchronously, and
        // fillFromMessageContent reads this flag.
        restored = savedInstanceState != null;
        if (messageContent == null) {
            loadLinkedMessage();
        } else {
            refreshContentViews();
        }
        return view;
    }

    /** Recipients are suggested from the contacts, so compose asks for them when it first opens. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asked only on a fresh open, so recreating the screen after a refusal does not ask again.
        if (savedInstanceState == null && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            new AdressBookPermissionListener(this, requireContext()).requestPermission(Permission.READ_CONTACTS);
        }
    }

    /**
     * Every layout from getLayoutResId must have these ids. A missing one leaves a null field that
     * later calls dereference, including AttachmentsController.refresh.
     */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        recipientsField = view.findViewById(R.id.recipients);
        copyRecipientsField = view.findViewById(R.id.copy_recipients);
        subjectField = view.findViewById(R.id.subject);
        bodyField = view.findViewById(R.id.body);
        webViewContainer = view.findViewById(R.id.webview_container);
        attachmentsController = new AttachmentsController(view.findViewById(R.id.attachments));
        return view;
    }

    protected abstract int getLayoutResId();

    private void loadLinkedMessage() {
        HeaderInfo linked = getLinkedMessage();
        // With no linked letter the fields are filled at once, still inside onCreateView.
        if (linked == null) {
            onEmptyContent();
            return;
        }
        try {
            CommonDataManager.from(requireContext()).loadMailMessage(accessHolder, linked, null, call -> {
                // The result is delivered only while the fragment is added, so a load that ends
                // after removal touches no views.
                if (isAdded()) {
                    call.call(new DataManager.OnGetMessageCompleteListener() {
                        @Override
                        public void onMessageComplete(boolean isRetryPossible) {
                            onEmptyContent();
                        }

                        @Override
                        public void onContentLoaded(MailMessageContent content) {
                            onMessageContentReceived(content);
                        }
                    });
                }
            }, (SelectMailContent.ContentType[]) requireArguments().getSerializable(ARG_CONTENT_TYPES));
        } catch (AuthAccess.AuthAccessException e) {
            onEmptyContent();
        }
    }

    public void onMessageContentReceived(MailMessageContent mailMessageContent) {
        messageContent = new MessageContentEntity(mailMessageContent, getWayToOpenNewEmail());
        // Subclasses can override isContentReady to wait for more data; the base needs only
        // messageContent.
        if (isContentReady()) {
            onContentReady();
        }
    }

    protected boolean isContentReady() {
        return messageContent != null;
    }

    protected void onContentReady() {
        refreshContentViews();
    }

    /**
     * Both fills and refreshes. This is the only place in this class that calls
     * fillFromMessageContent.
     */
    public void onEmptyContent() {
        fillFromMessageContent();
        refreshContentViews();
    }

    public void refreshContentViews() {
        attachmentsController.refresh();
    }

    protected void fillFromMessageContent() {
        // A recreated screen keeps the text the user had typed, so nothing is overwritten.
        if (restored) {
            return;
        }
        recipientsField.setText(getInitialRecipients());
        copyRecipientsField.setText(getInitialCopyRecipients());
        // No loaded letter means an empty subject.
        setSubject(messageContent == null ? "" : messageContent.getContent().getSubject());
        fillBody(draftBody);
        requestInitialFocus();
    }

    protected void setSubject(String subject) {
        subjectField.setText(subject);
    }

    protected String buildSubject(String subject) {
        return subject;
    }

    protected void fillBody(String editMessageBody) {
        bodyField.setText(editMessageBody);
    }

    protected CharSequence createBodyText() {
        return draftBody;
    }

    protected String getBodyText() {
        return bodyField.getText().toString();
    }

    protected void requestInitialFocus() {
        bodyField.requestFocus();
    }

    protected abstract String getInitialRecipients();

    protected abstract String getInitialCopyRecipients();

    protected abstract String formatRecipient(String address, String nameFromAddress, String enteredString);

    @Nullable
    protected abstract String getForwardMessageId();

    protected abstract String getSourceMessageId();

    @Nullable
    protected abstract String getReplyMessageId();

    @Nullable
    protected DraftType getDraftType() {
        return null;
    }

    public abstract SendMessageType getSendMessageType();

    /**
     * When true, send goes ahead with an empty To field.
     */
    protected boolean isRecipientsOptional() {
        return false;
    }

    @Nullable
    protected WayToOpenNewEmail getWayToOpenNewEmail() {
        return (WayToOpenNewEmail) requireArguments().getSerializable(ARG_WAY);
    }

    @Nullable
    protected HeaderInfo getLinkedMessage() {
        NewMailParameters parameters = requireArguments().getParcelable(ARG_PARAMS);
        // Missing parameters give a null linked letter, which loadLinkedMessage treats as empty
        // content.
        return parameters == null ? null : parameters.getHeaderInfo();
    }

    protected MessageContentEntity getLinkedMessageContent() {
        return messageContent;
    }

    /**
     * Only valid after a letter has loaded: messageContent is dereferenced without a null check.
     */
    protected List<Attach> getAttaches(Attach.Disposition disposition) {
        return messageContent.getContent().getAttachList(disposition);
    }

    /** This app sets no signature. */
    protected String getSignature() {
        return "";
    }

    protected DateFormat getQuoteParams() {
        return DateFormat.getInstance();
    }

    public HtmlBodyFactory getHtmlBodyFactory() {
        // EDIT_DEFAULT quotes nothing, so the body is only the typed text and signature unless a
        // subclass picks another factory.
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT;
    }

    public abstract String createBodyHtml(HtmlBodyFactory.BodyPlain text);

    protected WebViewContainer getWebViewContainer() {
        return webViewContainer;
    }

    protected AttachmentsController getAttachmentsController() {
        return attachmentsController;
    }

    protected AccessCallBackHolder getAccessHolder() {
        return accessHolder;
    }

    protected void initWebView(WebView webView, MessageContentEntity content, MailWebViewClient.InlineAttachProvider inlineAttachProvider,
            @Nullable MailWebViewClient.AMPCallback ampCallback) {
        webView.setWebViewClient(new MailWebViewClient(inlineAttachProvider, ampCallback));
    }

    protected void onWebViewInitError() {
        // Hides the failed WebView so it takes no space in the layout.
        webViewContainer.getWebView().setVisibility(View.GONE);
    }

    protected void onContentDisplayed() {
        webViewContainer.requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes that RequestCode does not know are dropped; known ones go to onResult,
        // which does nothing here.
        RequestCode code = RequestCode.from(requestCode);
        if (code != null) {
            onResult(code, resultCode, data);
        }
    }

    public void onResult(RequestCode requestCode, int resultCode, Intent resultIntent) {
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.new_mail_menu, menu);
        // The send item is set up with the view's lifecycle owner, so its accessibility setup
        // follows the view and not the fragment.
        new NewMailAccessibilityDelegate().setupSendMenuItem(requireActivity(), menu.findItem(R.id.send), getViewLifecycleOwner());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.send) {
            return super.onOptionsItemSelected(item);
        }
        send();
        return true;
    }

    private void send() {
        String to = formatRecipients(recipientsField);
        // The check runs before any params are built; the error goes on the field and nothing is
        // sent.
        if (to.isEmpty() && !isRecipientsOptional()) {
            recipientsField.setError(getString(R.string.new_mail_no_recipients));
            return;
        }
        SendMessagePersistParamsImpl params = new SendMessagePersistParamsImpl();
        fillPersistParams(params);
        // The listener is invoked only while the fragment is added, so a late reply after leaving
        // shows no toast.
        CommonDataManager.from(requireContext()).sendMessage(params, call -> {
            if (isAdded()) {
                call.call(new DataManager.SendMessageListener() {
                    @Override
                    public void onMessageSent(SendMessagePersistParamsImpl messageParams) {
                        Toast.makeText(requireContext(), R.string.new_mail_sent, Toast.LENGTH_SHORT).show();
                        // Success closes the whole host activity, not just this fragment.
                        requireActivity().finish();
                    }

                    @Override
                    public void onError() {
                        // A failure leaves the screen and its text in place, so the user can press
                        // send again.
                        Toast.makeText(requireContext(), R.string.new_mail_send_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void fillPersistParams(SendMessagePersistParamsImpl params) {
        HeaderInfo linked = getLinkedMessage();
        // The sending account is the linked letter's account; without a linked letter the login is
        // null.
        params.setLogin(linked == null ? null : linked.getAccountName());
        params.setTo(formatRecipients(recipientsField));
        params.setCc(formatRecipients(copyRecipientsField));
        params.setSubject(subjectField.getText().toString());
        // The typed text goes through the subclass's createBodyHtml, which may add a quote or
        // signature.
        params.setBody(createBodyHtml(HtmlBodyFactory.BodyPlain.fromText(getBodyText())));
        params.setSendMessageType(getSendMessageType());
        // A copy, so later changes to the controller's list do not reach params already handed to
        // sendMessage.
        params.setAttaches(new ArrayList<>(attachmentsController.getAttaches()));
    }

    private String formatRecipients(EditText field) {
        List<String> recipients = new ArrayList<>();
        // Tracing `Name <user@host>; other@host,` gives the pieces `Name <user@host>`, `
        // other@host` and a trailing empty piece.
        for (String entered : field.getText().toString().split("[,;]")) {
            // Blank pieces from doubled or trailing separators are skipped, so a blank field gives
            // an empty string.
            if (entered.trim().isEmpty()) {
                continue;
            }
            Matcher matcher = RECIPIENT.matcher(entered);
            // On a match, the subclass gets the address (group 2), the name (group 1, or null
            // without brackets) and the trimmed input. Otherwise the whole trimmed piece is passed
            // as the address with no name.
            recipients.add(matcher.matches() ? formatRecipient(matcher.group(2), matcher.group(1), entered.trim())
                    : formatRecipient(entered.trim(), null, entered.trim()));
        }
        return String.join(", ", recipients);
    }

    @Override
    public void onDestroy() {
        // Detached before super so that no load callback reaches a fragment that is being
        // destroyed.
        accessHolder.detach();
        super.onDestroy();
    }
}
