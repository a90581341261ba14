package ru.pelraro.logic.header;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** One message of a folder's list, as the server lists it. */
public class HeaderInfo implements Parcelable {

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

    private final String mAccountName;
    private final String mMailMessageId;
    private final long mFolderId;
    private final String mFrom;
    private final String mTo;
    private final String mCc;
    private final String mSubject;
    private final long mTime;
    private final boolean mNew;
    private final boolean mFlagged;

    public HeaderInfo(String accountName, JSONObject json) {
        mAccountName = accountName;
        mMailMessageId = json.optString("id");
        mFolderId = json.optLong("folder");
        mFrom = json.optString("from");
        mTo = json.optString("to");
        mCc = json.optString("cc");
        mSubject = json.optString("subject");
        mTime = json.optLong("time");
        mNew = json.optBoolean("unread");
        mFlagged = json.optBoolean("flagged");
    }

    protected HeaderInfo(Parcel in) {
        mAccountName = in.readString();
        mMailMessageId = in.readString();
        mFolderId = in.readLong();
        mFrom = in.readString();
        mTo = in.readString();
        mCc = in.readString();
        mSubject = in.readString();
        mTime = in.readLong();
        mNew = in.readInt() != 0;
        mFlagged = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public String getMailMessageId() {
        return mMailMessageId;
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

    public long getTime() {
        return mTime;
    }

    public boolean isNew() {
        return mNew;
    }

    public boolean isFlagged() {
        return mFlagged;
    }
}
