/*
 * Runs the compose screen for new letters, replies and redirects. newInstance packs the
 * parameters, the way, the recipients and the text into the fragment's arguments. The recipient,
 * copy and subject prefills, the body, the send type and the body factory are each chosen from the
 * way returned by getWayToOpenNewEmail. Replies take their recipients from the linked letter;
 * other ways take them from the arguments. The reply id and inline-attachment check depend on
 * messageContent, which stays null until content is loaded.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.SubjectBuilder;

/**
 * The compose screen of a new letter (recipients and text from the intent that opened it), a reply or reply to all
 * (the letter quoted under "Re: " its subject) and a redirect (the letter as it is, to the recipients typed); its
 * recipient format is shared by the other compose screens.
 */
public class NewMailFragment extends FilledWithWebViewMailFragment {

    /** "Name" <address> when the name is known, else the address; what was typed when it holds no address. */
    public static String formatRecipientAddress(String address, String nameFromAddress, String enteredString) {
        // Without an '@' the input is not treated as an address, so the typed text is kept as it
        // is; for example, "bob" stays "bob".
        if (!address.contains("@")) {
            return enteredString;
        }
        return TextUtils.isEmpty(nameFromAddress) ? address : "\"" + nameFromAddress + "\" <" + address + ">";
    }

    /**
     * Everything goes into the arguments bundle, which the fragment keeps across re-creation;
     * recipients and text may be null and are stored as null.
     */
    public static NewMailFragment newInstance(@Nullable NewMailParameters parameters, @Nullable WayToOpenNewEmail way,
            @Nullable String[] recipients, @Nullable CharSequence text, MailAppAnalytics analytics) {
        NewMailFragment fragment = new NewMailFragment();
        Bundle arguments = createArguments(parameters, way, analytics, SelectMailContent.ContentType.HTML,
                SelectMailContent.ContentType.PLAIN_TEXT);
        arguments.putStringArray(Intent.EXTRA_EMAIL, recipients);
        arguments.putCharSequence(Intent.EXTRA_TEXT, text);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both REPLY and REPLY_ALL count; FORWARD, REDIRECT and the new-letter ways do not.
     */
    private boolean isReply() {
        return getWayToOpenNewEmail() == WayToOpenNewEmail.REPLY || getWayToOpenNewEmail() == WayToOpenNewEmail.REPLY_ALL;
    }

    @Override
    protected String getInitialRecipients() {
        HeaderInfo letter = getLinkedMessage();
        // For a reply the sender always comes first, and reply all appends the filtered To list;
        // for example, sender a plus kept entry b join to "a, b".
        if (isReply()) {
            List<String> recipients = new ArrayList<>();
            recipients.add(letter.getFrom());
            // Reply all: the letter's other recipients, less the signed-in account.
            if (getWayToOpenNewEmail() == WayToOpenNewEmail.REPLY_ALL) {
                recipients.addAll(withoutAccount(letter.getTo(), letter.getAccountName()));
            }
            return TextUtils.join(", ", recipients);
        }
        // Other ways use the recipients given to newInstance; a null array gives an empty field.
        String[] recipients = requireArguments().getStringArray(Intent.EXTRA_EMAIL);
        return recipients == null ? "" : TextUtils.join(", ", recipients);
    }

    @Override
    protected String getInitialCopyRecipients() {
        // Only reply all prefills the copy field, with the letter's Cc less the account; every
        // other way leaves it empty.
        HeaderInfo letter = getLinkedMessage();
        return getWayToOpenNewEmail() == WayToOpenNewEmail.REPLY_ALL
                ? TextUtils.join(", ", withoutAccount(letter.getCc(), letter.getAccountName())) : "";
    }

    /** The recipients of a list, less the signed-in account. */
    private static List<String> withoutAccount(String list, String account) {
        List<String> recipients = new ArrayList<>();
        for (String recipient : list.split("[,;]")) {
            Matcher address = RECIPIENT.matcher(recipient);
            // An entry that RECIPIENT does not match in full is dropped, as is one whose group 2
            // equals the account name ignoring case; kept entries are trimmed.
            if (address.matches() && !address.group(2).equalsIgnoreCase(account)) {
                recipients.add(recipient.trim());
            }
        }
        return recipients;
    }

    @Override
    protected String formatRecipient(String address, String nameFromAddress, String enteredString) {
        // Delegates to the static form so that other compose screens format recipients the same
        // way.
        return formatRecipientAddress(address, nameFromAddress, enteredString);
    }

    @Override
    protected void fillBody(String editMessageBody) {
        // A smart reply or a shared text starts the body.
        CharSequence text = requireArguments().getCharSequence(Intent.EXTRA_TEXT);
        // Text passed to newInstance wins; editMessageBody is used only when no text was given.
        bodyField.setText(text == null ? editMessageBody : text);
    }

    /**
     * Focus goes to the recipients field while it is empty, otherwise to the body, so a prefilled
     * reply opens on the text.
     */
    @Override
    protected void requestInitialFocus() {
        (recipientsField.length() == 0 ? recipientsField : bodyField).requestFocus();
    }

    @Override
    protected void onContentReady() {
        // The parent's handling runs before the fields are filled from the loaded content.
        super.onContentReady();
        fillFromMessageContent();
    }

    @Override
    protected void setSubject(String subject) {
        // Every subject set on this screen passes through buildSubject first.
        super.setSubject(buildSubject(subject));
    }

    @Override
    protected String buildSubject(String subject) {
        // For replies the SubjectBuilder is given the localized empty-subject string and reply();
        // other ways keep the subject unchanged.
        return isReply() ? new SubjectBuilder(subject)
                .withEmptySubject(getString(R.string.mailbox_mailmessage_empty_subject))
                .reply()
                .build() : subject;
    }

    @Nullable
    @Override
    protected String getForwardMessageId() {
        // This screen gives no forward id, whatever the content entity would report.
        return null;
    }

    @Override
    protected String getSourceMessageId() {
        // Null when no letter is linked.
        return getLinkedMessage() == null ? null : getLinkedMessage().getMailMessageId();
    }

    @Nullable
    @Override
    protected String getReplyMessageId() {
        // Comes from the content entity, which gives an id only for REPLY or REPLY_ALL; null while
        // messageContent is null.
        return messageContent == null ? null : messageContent.getReplyMessageId();
    }

    @Override
    public SendMessageType getSendMessageType() {
        // Reply ways map to REPLY and REDIRECT to REDIRECT; every other way, including FORWARD and
        // a null way, maps to NEW_MAIL.
        return isReply() ? SendMessageType.REPLY
                : getWayToOpenNewEmail() == WayToOpenNewEmail.REDIRECT ? SendMessageType.REDIRECT : SendMessageType.NEW_MAIL;
    }

    /** A new letter has no linked letter, so no inline pictures of one. */
    @Override
    protected boolean hasInlineAttaches() {
        // The parent check is reached only once messageContent is set.
        return messageContent != null && super.hasInlineAttaches();
    }

    @Override
    protected void onEditRequested() {
        // Attachment metadata is built from the same content that the editable body is rebuilt
        // from, together with the current body text, and the result replaces the body field's
        // text.
        HtmlBodyFactory.AttachMetadata attachMetadata = HtmlBodyFactory.AttachMetadata.fromAttachInfo(
                getBodyFactory().getHeaderFactory().createAttachInfo(getContext(), messageContent));
        bodyField.setText(getBodyFactory().toEditableBody(getContext(), messageContent, getBodyText(), attachMetadata));
    }

    @NonNull
    @Override
    protected HtmlBodyFactory createBodyFactory() {
        // Reply ways get the existing-reply factory, REDIRECT its own factory, and all other ways
        // the default edit factory, in the same order of checks as getSendMessageType.
        return isReply() ? HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EXISTING_REPLY
                : getWayToOpenNewEmail() == WayToOpenNewEmail.REDIRECT ? HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_REDIRECT
                : HtmlBodyFactory.FILLED_WITH_WEBVIEW_MAIL_FRAGMENT_EDIT_DEFAULT;
    }
}
