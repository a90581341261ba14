/*
 * A mutable holder of what is needed to store an outgoing letter: the sender login, recipients,
 * subject, body, the kind of send, the letter it links to, and its attachments. Callers fill it
 * through setters, with MsgContentToPersistParamsMapper copying in the forward and reply ids, and
 * then read it back through the getters. Every field except the attachment list starts as null or
 * false.
 */
package ru.pelraro.data.entities;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.MailItemTransactionCategory;

public class SendMessagePersistParamsImpl {

    private String mLogin;
    private String mTo;
    private String mCc;
    private String mSubject;
    private String mBody;
    private SendMessageType mSendMessageType;
    /**
     * MsgContentToPersistParamsMapper.fillLinkedMessageInfo sets this together with
     * mReplyMessageId, and writes null to both when it has no content to copy from.
     */
    private String mForwardMessageId;
    private String mReplyMessageId;
    /**
     * Starts as an empty mutable list, so callers can add to getAttaches() without first calling
     * setAttaches.
     */
    private List<Attach> mAttaches = new ArrayList<>();
    private String mLinkedAttachMetadata;
    private boolean mHasInlineAttaches;
    private MailItemTransactionCategory mTransactionCategory;

    public String getLogin() {
        return mLogin;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public String getCc() {
        return mCc;
    }

    public void setCc(String cc) {
        mCc = cc;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public SendMessageType getSendMessageType() {
        return mSendMessageType;
    }

    public void setSendMessageType(SendMessageType sendMessageType) {
        mSendMessageType = sendMessageType;
    }

    public String getForwardMessageId() {
        return mForwardMessageId;
    }

    public void setForwardMessageId(String forwardMessageId) {
        mForwardMessageId = forwardMessageId;
    }

    /** The letter this one answers. */
    public String getReplyMessageId() {
        return mReplyMessageId;
    }

    public void setReplyMessageId(String replyMessageId) {
        mReplyMessageId = replyMessageId;
    }

    /** The files sent with the letter, taken from the letters they came in. */
    public List<Attach> getAttaches() {
        // Returns the held list itself, so whatever a caller adds or removes shows up for later
        // readers of these params.
        return mAttaches;
    }

    public void setAttaches(List<Attach> attaches) {
        // Keeps the reference passed in; after a null here, getAttaches returns null.
        mAttaches = attaches;
    }

    /** The linked letter's files that go with this one, as "letter id/part id" joined by commas. */
    public String getLinkedAttachMetadata() {
        return mLinkedAttachMetadata;
    }

    public void setLinkedAttachMetadata(String linkedAttachMetadata) {
        mLinkedAttachMetadata = linkedAttachMetadata;
    }

    public void setHasInlineAttaches(boolean hasInlineAttaches) {
        mHasInlineAttaches = hasInlineAttaches;
    }

    public void setTransactionCategory(MailItemTransactionCategory transactionCategory) {
        mTransactionCategory = transactionCategory;
    }
}
