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
    private Long mMillis;
    private String mDkim;
    private boolean mMaybePhishing;
    private boolean mOfficial;
    private boolean mParentModerated;
    private boolean mNewsletter;
    private final List<Attach> mAttaches = new ArrayList<>();
    private List<ColoredLabels> mColoredLabels = new ArrayList<>();

    public MailMessageContent() {
    }

    public MailMessageContent(JSONObject json) {
        mId = json.optString("id");
        mFrom = json.optString("from");
        mTo = json.optString("to");
        mCc = json.optString("cc");
        mSubject = json.optString("subject");
        mFormattedBodyHtml = json.optString("body");
        mAmpBody = json.optString("amp", null);
        mMillis = json.optLong("time");
        mDkim = json.optString("dkim", null);
        mMaybePhishing = json.optBoolean("maybe_phishing");
        mOfficial = json.optBoolean("official");
        mParentModerated = json.optBoolean("parent_moderated");
        mNewsletter = json.optBoolean("newsletter");
        mColoredLabels = HeaderInfo.parseColoredLabels(json.optJSONArray("labels"));
        JSONArray attaches = json.optJSONArray("attaches");
        for (int i = 0; attaches != null && i < attaches.length(); i++) {
            mAttaches.add(new Attach(attaches.optJSONObject(i), mId));
        }
    }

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

    public String getAmpBody() {
        return mAmpBody;
    }

    public List<Attach> getAttachList() {
        return mAttaches;
    }

    public List<Attach> getAttachList(Attach.Disposition disposition) {
        List<Attach> attaches = new ArrayList<>();
        for (Attach attach : mAttaches) {
            if (attach.getDisposition() == disposition) {
                attaches.add(attach);
            }
        }
        return attaches;
    }

    public int getAttachCount() {
        return mAttaches.size();
    }

    public List<ColoredLabels> getColoredLabels() {
        return mColoredLabels;
    }
}
