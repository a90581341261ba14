/*
 * Models one message header in two forms. The constructor that takes a JSONObject reads the
 * server's keys into fields and fills gaps with defaults. The Parcelable half writes those same
 * fields to a Parcel and reads them back in one fixed order, so a header can pass between Android
 * components. HeaderInfoBuilder makes new headers by building such a JSONObject, so the keys read
 * here are the contract between the two classes. The thread fields default so that a lone message
 * counts as a thread of one.
 */
package ru.pelraro.logic.header;

import ru.pelraro.logic.content.MailItemTransactionCategory;

import androidx.annotation.Nullable;

import android.os.Parcel;
import android.os.Parcelable;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.pelraro.data.entities.ColoredLabels;
import ru.pelraro.logic.content.MailItem;

/** One message of a folder's list, as the server lists it. */
public class HeaderInfo extends MailItem<String> implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild headers, and it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<HeaderInfo> CREATOR = new Creator<HeaderInfo>() {
        @Override
        public HeaderInfo createFromParcel(Parcel in) {
            return new HeaderInfo(in);
        }

        @Override
        public HeaderInfo[] newArray(int size) {
            return new HeaderInfo[size];
        }
    };

    private String mAccountName;
    private String mMailMessageId;
    private long mFolderId;
    private String mFrom;
    private String mTo;
    private String mCc;
    private String mSubject;
    private long mTime;
    private boolean mHasAttachments;
    private boolean mNew;
    private boolean mFlagged;
    /**
     * Starts as an empty list, so a header made with the no-argument constructor never returns
     * null labels.
     */
    private ArrayList<ColoredLabels> mColoredLabels = new ArrayList<>();
    private MailItemTransactionCategory mMailCategory;
    private boolean mNewsletter;
    private String mPaymentsMeta;
    private String mEventIcsMeta;
    private String mEventMlMeta;
    /**
     * -1 marks that no reminder is set; the JSON constructor uses the same default.
     */
    private long mReminderTime = -1L;
    private String mThreadId;
    /**
     * 1 means the header stands for a single message.
     */
    private int mThreadSize = 1;

    /**
     * Leaves every field at its default: null strings, zero time and folder, false flags, an empty
     * label list, reminder -1 and thread size 1.
     */
    public HeaderInfo() {
    }

    public HeaderInfo(String accountName, JSONObject json) {
        mAccountName = accountName;
        // optString returns an empty string, not null, when a key is absent, so a missing id gives
        // "" here; optLong and optBoolean likewise fall back to 0 and false.
        mMailMessageId = json.optString("id");
        mFolderId = json.optLong("folder");
        mFrom = json.optString("from");
        mTo = json.optString("to");
        mCc = json.optString("cc");
        mSubject = json.optString("subject");
        mTime = json.optLong("time");
        mNew = json.optBoolean("unread");
        mFlagged = json.optBoolean("flagged");
        mHasAttachments = json.optBoolean("attaches");
        mColoredLabels = parseColoredLabels(json.optJSONArray("labels"));
        // Passing null as the fallback hands MailItemTransactionCategory.from a null, not an empty
        // string, when there is no category key.
        mMailCategory = MailItemTransactionCategory.from(json.optString("category", null));
        mNewsletter = json.optBoolean("newsletter");
        // Keeps whatever the payments_meta value is as text: a nested object such as {"sum":10} is
        // stored as its JSON string, and an absent key leaves null.
        mPaymentsMeta = json.has("payments_meta") ? String.valueOf(json.opt("payments_meta")) : null;
        mEventIcsMeta = json.optString("event_ics_meta", null);
        mEventMlMeta = json.optString("event_ml_meta", null);
        mReminderTime = json.optLong("reminder", -1L);
        // A message with no thread key is treated as its own thread, with a thread id equal to its
        // message id.
        mThreadId = json.optString("thread", mMailMessageId);
        // Defaults to 1, so hasMultipleMessages is false for headers that the server sends without
        // a size.
        mThreadSize = json.optInt("thread_size", 1);
    }

    /** The labels that the server keeps on a message, each with its name and "#RRGGBB" color. */
    public static ArrayList<ColoredLabels> parseColoredLabels(JSONArray labels) {
        ArrayList<ColoredLabels> result = new ArrayList<>();
        // A null array is treated as empty, so a message without labels gets an empty list.
        for (int i = 0; labels != null && i < labels.length(); i++) {
            JSONObject label = labels.optJSONObject(i);
            // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for any other form; "#FF0000" becomes the int 0xFFFF0000,
            // opaque red.
            result.add(new ColoredLabels(label.optString("id"), label.optString("name"), Color.parseColor(label.optString("color"))));
        }
        return result;
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. A parcel holds no
     * field names, so a change to the order or types in one method must be made in the other too,
     * or every later field is read from the wrong place.
     */
    protected HeaderInfo(Parcel in) {
        mAccountName = in.readString();
        mMailMessageId = in.readString();
        mFolderId = in.readLong();
        mFrom = in.readString();
        mTo = in.readString();
        mCc = in.readString();
        mSubject = in.readString();
        mTime = in.readLong();
        // Booleans travel as ints, 1 for true and 0 for false, because writeToParcel writes them
        // with writeInt.
        mNew = in.readInt() != 0;
        mFlagged = in.readInt() != 0;
        mHasAttachments = in.readInt() != 0;
        // The label list and the category go through Java serialization, so the cast gets back the
        // same types that writeSerializable was given.
        mColoredLabels = (ArrayList<ColoredLabels>) in.readSerializable();
        mMailCategory = (MailItemTransactionCategory) in.readSerializable();
        mNewsletter = in.readInt() != 0;
        mPaymentsMeta = in.readString();
        mEventIcsMeta = in.readString();
        mEventMlMeta = in.readString();
        mReminderTime = in.readLong();
        mThreadId = in.readString();
        mThreadSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor depends
        // on.
        dest.writeString(mAccountName);
        dest.writeString(mMailMessageId);
        dest.writeLong(mFolderId);
        dest.writeString(mFrom);
        dest.writeString(mTo);
        dest.writeString(mCc);
        dest.writeString(mSubject);
        dest.writeLong(mTime);
        dest.writeInt(mNew ? 1 : 0);
        dest.writeInt(mFlagged ? 1 : 0);
        dest.writeInt(mHasAttachments ? 1 : 0);
        dest.writeSerializable(mColoredLabels);
        dest.writeSerializable(mMailCategory);
        dest.writeInt(mNewsletter ? 1 : 0);
        dest.writeString(mPaymentsMeta);
        dest.writeString(mEventIcsMeta);
        dest.writeString(mEventMlMeta);
        dest.writeLong(mReminderTime);
        dest.writeString(mThreadId);
        dest.writeInt(mThreadSize);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    /** The letter's category; null when it has none. */
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return mMailCategory;
    }

    public String getMailMessageId() {
        return mMailMessageId;
    }

    public void setMailMessageId(String mailMessageId) {
        mMailMessageId = mailMessageId;
    }

    public long getFolderId() {
        return mFolderId;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getCc() {
        return mCc;
    }

    public String getSubject() {
        return mSubject;
    }

    @Override
    public String getId() {
        return mMailMessageId;
    }

    @Override
    public Date getDate() {
        // Treats mTime as milliseconds since the epoch, as Date does; a header parsed without a
        // time key gets 0, which is the epoch itself.
        return new Date(getTime());
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public boolean hasAttachments() {
        return mHasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        mHasAttachments = hasAttachments;
    }

    public boolean isNew() {
        return mNew;
    }

    public boolean isFlagged() {
        return mFlagged;
    }

    public void setNew(boolean isNew) {
        mNew = isNew;
    }

    public void setFlagged(boolean flagged) {
        mFlagged = flagged;
    }

    public List<ColoredLabels> getColoredLabels() {
        // Returns the stored list itself, so a caller that changes it changes this header's
        // labels.
        return mColoredLabels;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }

    /** The letter's payments meta as JSON; null when it has none. */
    @Nullable
    public String getMailPaymentsMeta() {
        return mPaymentsMeta;
    }

    @Nullable
    public String getEventICSMeta() {
        return mEventIcsMeta;
    }

    @Nullable
    public String getEventMLMeta() {
        return mEventMlMeta;
    }

    /** When the letter's reminder is due, in milliseconds; -1 without one. */
    public long getReminderTime() {
        return mReminderTime;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public int getThreadSize() {
        return mThreadSize;
    }

    public boolean hasMultipleMessages() {
        // A thread_size of 3 gives true; the default of 1 gives false.
        return mThreadSize > 1;
    }

    /** True when the header stands for one message, so the message's own actions apply to it. */
    public boolean isComparableWithMailMessage() {
        // False when the id is null, as with the no-argument constructor, or when the thread holds
        // more than one message.
        return mMailMessageId != null && !hasMultipleMessages();
    }
}
