/*
 * Holds the sender address that a mailbox search looks for, and carries it across Parcels.
 * Instances come only from createSearchForFrom. writeToParcel writes the one string that CREATOR
 * reads back, so any field added later must be written and read in the same order.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** A search of the mailbox: the letters from one sender. */
public class MailboxSearch implements Parcelable {

    public static final Creator<MailboxSearch> CREATOR = new Creator<MailboxSearch>() {
        @Override
        public MailboxSearch createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote; a null sender comes back as null.
            return new MailboxSearch(in.readString());
        }

        @Override
        public MailboxSearch[] newArray(int size) {
            return new MailboxSearch[size];
        }
    };

    private final String mFrom;

    private MailboxSearch(String from) {
        mFrom = from;
    }

    public static MailboxSearch createSearchForFrom(String from) {
        return new MailboxSearch(from);
    }

    public String getFrom() {
        return mFrom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFrom);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
