/*
 * Forwards an existing message on top of the WebView quote screen. Recipients start empty and are
 * optional, the subject gets a forward marker, the send type is FORWARD, and both factory methods
 * return the existing-forward constant. When the user confirms editing, the quoted message is
 * turned into editable text inside the body field.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.SubjectBuilder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ForwardMailFragment")
@AndroidEntryPoint
public class ForwardMailFragment extends Hilt_ForwardMailFragment {

    @Nullable
    @Override
    protected String getForwardMessageId() {
        // Read from the loaded content, which must be present.
        return messageContent.getForwardMessageId();
    }

    @Override
    protected String getSourceMessageId() {
        return getLinkedMessage().getMailMessageId();
    }

    @Nullable
    @Override
    protected String getReplyMessageId() {
        return messageContent.getReplyMessageId();
    }

    @Override
    protected String formatRecipient(String address, String nameFromAddress, String enteredString) {
        return NewMailFragment.formatRecipientAddress(address, nameFromAddress, enteredString);
    }

    @Override
    protected String getInitialRecipients() {
        // Forwarding starts with no recipients, so the user chooses them.
        return "";
    }

    @Override
    protected String getInitialCopyRecipients() {
        return "";
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected void fillBody(String editMessageBody) {
        // Ignores editMessageBody and always fills the body from createBodyText.
        bodyField.setText(createBodyText(), TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void requestInitialFocus() {
        recipientsField.requestFocus();
    }

    private void placeCursorAtEnd() {
        bodyField.requestFocus();
        // Puts the cursor after the last character of the current body text.
        bodyField.setSelection(getBodyText().length());
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Fills the fields from the message content after the parent has started rendering the
        // quote.
        fillFromMessageContent();
    }

    @Override
    protected void setSubject(String subject) {
        super.setSubject(buildSubject(subject));
    }

    @Override
    protected String buildSubject(String subject) {
        // An empty subject is replaced by the empty-subject string before the forward marker is
        // added.
        return new SubjectBuilder(subject)
                .withEmptySubject(getString(R.string.mailbox_mailmessage_empty_subject))
                .forward()
                .build();
    }

    @Override
    public SendMessageType getSendMessageType() {
        return SendMessageType.FORWARD;
    }

    @Override
    protected boolean isRecipientsOptional() {
        return true;
    }

    public static ForwardMailFragment newInstance(NewMailParameters parameters, MailAppAnalytics analytics) {
        ForwardMailFragment fragment = new ForwardMailFragment();
        // Asks for both HTML and plain-text content of the message.
        fragment.setArguments(createArguments(parameters, WayToOpenNewEmail.FORWARD, analytics,
                SelectMailContent.ContentType.HTML, SelectMailContent.ContentType.PLAIN_TEXT));
        return fragment;
    }

    @Override
    public HtmlBodyFactory getBodyFactory() {
        // Overrides the parent's call to createBodyFactory, so both methods return the same
        // constant.
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD;
    }

    @Override
    protected void onEditRequested() {
        // Moves the cursor to the end of the current text, then replaces the body with an editable
        // form of the quote. That form includes metadata for both inline and regular attachments.
        placeCursorAtEnd();
        FullAttachInfo fullAttachInfo = FullAttachInfo.from(getActivity(), messageContent)
                .withInlineAttaches().withRegularAttaches().build();
        HtmlBodyFactory editBodyFactory = getBodyFactory();
        bodyField.setText(editBodyFactory.toEditableBody(getContext(), messageContent,
                getBodyText(), HtmlBodyFactory.AttachMetadata.fromAttachInfo(fullAttachInfo)));
    }

    @Nullable
    @Override
    protected DraftType getDraftType() {
        return messageContent.getDraftType();
    }

    @NonNull
    @Override
    protected HtmlBodyFactory createBodyFactory() {
        return HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_FORWARD;
    }
}
