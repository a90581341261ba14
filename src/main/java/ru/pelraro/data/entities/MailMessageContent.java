/*
 * Parses one letter from a JSON object into headers, formatted and AMP bodies, time, DKIM result,
 * flags, colored labels, five attachment lists and smart-reply state, then answers queries over
 * them. The no-argument constructor leaves every field at its default, so strings and millis are
 * null and the lists are empty. Only millis and the formatted body have setters. The lists are
 * returned directly, not copied, so a caller that changes one changes this object.
 */
package ru.pelraro.data.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;

public class MailMessageContent implements Serializable {

    private String mId;
    private String mFrom;
    private String mTo;
    private String mCc;
    private String mSubject;
    private String mFormattedBodyHtml;
    private String mAmpBody;
    /**
     * Boxed so it can be null; the JSON constructor always sets it, to 0 when time is missing.
     */
    private Long mMillis;
    private String mDkim;
    private boolean mMaybePhishing;
    private boolean mOfficial;
    private boolean mParentModerated;
    private boolean mNewsletter;
    /**
     * The final lists start empty, so they are empty rather than null when the JSON lacks them or
     * the no-argument constructor is used.
     */
    private final List<Attach> mAttaches = new ArrayList<>();
    /**
     * Not final: the JSON constructor replaces it with whatever HeaderInfo.parseColoredLabels
     * returns for the labels array, which may be absent.
     */
    private List<ColoredLabels> mColoredLabels = new ArrayList<>();
    private final List<AttachLink> mAttachLinks = new ArrayList<>();
    private final List<AttachCloud> mAttachCloud = new ArrayList<>();
    private final List<AttachCloudStock> mAttachCloudStock = new ArrayList<>();
    private final List<AttachMoney> mAttachMoney = new ArrayList<>();
    private String mAttachLinkGroupId;
    private String mContactMeta;
    private String mLanguage;
    /**
     * Set only from whether smart_replies has entries; the entries themselves are not kept.
     */
    private boolean mSmartReply;
    private boolean mSmartReplyStage;

    public MailMessageContent() {
    }

    public MailMessageContent(JSONObject json) {
        mId = json.optString("id");
        mFrom = json.optString("from");
        mTo = json.optString("to");
        mCc = json.optString("cc");
        mSubject = json.optString("subject");
        // The body key fills the formatted HTML field; a missing body gives an empty string, not
        // null.
        mFormattedBodyHtml = json.optString("body");
        // amp, dkim, attach_link_group, contact_meta and lang use a null fallback, so their
        // absence shows as null, unlike from, to, cc and subject.
        mAmpBody = json.optString("amp", null);
        // A missing time gives 0, boxed into a non-null Long.
        mMillis = json.optLong("time");
        mDkim = json.optString("dkim", null);
        mMaybePhishing = json.optBoolean("maybe_phishing");
        mOfficial = json.optBoolean("official");
        mParentModerated = json.optBoolean("parent_moderated");
        mNewsletter = json.optBoolean("newsletter");
        mColoredLabels = HeaderInfo.parseColoredLabels(json.optJSONArray("labels"));
        JSONArray attaches = json.optJSONArray("attaches");
        // The null check in the loop condition skips an absent array; an element that is not an
        // object reaches Attach as null and throws NullPointerException.
        for (int i = 0; attaches != null && i < attaches.length(); i++) {
            // mId is already read above, so each Attach records this letter's id; reading the id
            // after this loop would pass null instead.
            mAttaches.add(new Attach(attaches.optJSONObject(i), mId));
        }
        JSONArray links = json.optJSONArray("attach_links");
        for (int i = 0; links != null && i < links.length(); i++) {
            mAttachLinks.add(new AttachLink(links.optJSONObject(i)));
        }
        JSONArray cloud = json.optJSONArray("attaches_cloud");
        for (int i = 0; cloud != null && i < cloud.length(); i++) {
            mAttachCloud.add(new AttachCloud(cloud.optJSONObject(i)));
        }
        JSONArray cloudStock = json.optJSONArray("attaches_cloud_stock");
        for (int i = 0; cloudStock != null && i < cloudStock.length(); i++) {
            mAttachCloudStock.add(new AttachCloudStock(cloudStock.optJSONObject(i)));
        }
        JSONArray money = json.optJSONArray("money");
        for (int i = 0; money != null && i < money.length(); i++) {
            mAttachMoney.add(new AttachMoney(money.optJSONObject(i)));
        }
        mAttachLinkGroupId = json.optString("attach_link_group", null);
        mContactMeta = json.optString("contact_meta", null);
        mLanguage = json.optString("lang", null);
        JSONArray smartReplies = json.optJSONArray("smart_replies");
        // An absent or empty smart_replies array gives false; for example one entry gives true.
        mSmartReply = smartReplies != null && smartReplies.length() > 0;
        mSmartReplyStage = json.optBoolean("smart_reply_stage");
    }

    /**
     * Null after the no-argument constructor until setMillis is called.
     */
    public Long getMillis() {
        return mMillis;
    }

    public void setMillis(Long millis) {
        mMillis = millis;
    }

    public String getId() {
        return mId;
    }

    public long getGeneratedId() {
        // Parses the string id as a decimal long; an empty or non-numeric id, or the null id left
        // by the no-argument constructor, throws NumberFormatException.
        return Long.parseLong(mId);
    }

    /** The sender's DKIM check result, e.g. "pass" or "fail"; null when the server sent none. */
    public String getDkim() {
        return mDkim;
    }

    public boolean isMaybePhishing() {
        return mMaybePhishing;
    }

    public boolean isOfficial() {
        return mOfficial;
    }

    public boolean isParentModerated() {
        return mParentModerated;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getCC() {
        return mCc;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getFormattedBodyHtml() {
        return mFormattedBodyHtml;
    }

    /**
     * Replaces the body that hasImages scans.
     */
    public void setFormattedBodyHtml(String formattedBodyHtml) {
        mFormattedBodyHtml = formattedBodyHtml;
    }

    public String getAmpBody() {
        return mAmpBody;
    }

    public List<Attach> getAttachList() {
        return mAttaches;
    }

    /**
     * Builds a new list, in the original order, holding only attaches of the given disposition; a
     * null argument matches none, because every Attach has a disposition.
     */
    public List<Attach> getAttachList(Attach.Disposition disposition) {
        List<Attach> attaches = new ArrayList<>();
        for (Attach attach : mAttaches) {
            if (attach.getDisposition() == disposition) {
                attaches.add(attach);
            }
        }
        return attaches;
    }

    /**
     * Counts only regular attaches, not links, cloud files or money transfers.
     */
    public int getAttachCount() {
        return mAttaches.size();
    }

    public List<ColoredLabels> getColoredLabels() {
        return mColoredLabels;
    }

    public List<AttachLink> getAttachLinksList() {
        return mAttachLinks;
    }

    public List<AttachCloud> getAttachmentsCloud() {
        return mAttachCloud;
    }

    public List<AttachCloudStock> getAttachmentsCloudStock() {
        return mAttachCloudStock;
    }

    public List<AttachMoney> getAttachMoney() {
        return mAttachMoney;
    }

    public String getAttachLinkGroupId() {
        return mAttachLinkGroupId;
    }

    /** The sender's contact card that the letter carries, as vCard-like meta; null without one. */
    public String getContactMeta() {
        return mContactMeta;
    }

    public boolean isEnglish() {
        // Exact, case-sensitive match: "en" counts, while "EN", "en-US" or a missing lang do not.
        return "en".equals(mLanguage);
    }

    public boolean hasImages() {
        // Lowercasing with Locale.ROOT makes "<IMG" match as well and avoids locale-specific case
        // rules; any "<img" substring counts, wherever it appears in the HTML.
        return mFormattedBodyHtml != null && mFormattedBodyHtml.toLowerCase(java.util.Locale.ROOT).contains("<img");
    }

    public boolean hasInlineAttaches() {
        // True when at least one attach is INLINE, found by building the filtered list and
        // checking that it is not empty.
        return !getAttachList(Attach.Disposition.INLINE).isEmpty();
    }

    /** The letter has smart replies. */
    public boolean isSmartReply() {
        return mSmartReply;
    }

    /** The letter's smart replies are shown in their trial stage. */
    public boolean isSmartReplyStage() {
        return mSmartReplyStage;
    }

    public int getRecipientsCount() {
        // Adds the token counts of the To and Cc strings; for example two tokens from To and one
        // from Cc give 3.
        return ru.pelraro.utils.rfc822.Rfc822Tokenizer.tokenize(mTo).length
                + ru.pelraro.utils.rfc822.Rfc822Tokenizer.tokenize(mCc).length;
    }
}
