/*
 * Writes the key and the flag to a Parcel, and CREATOR reads them back in the same order to
 * rebuild the state.
 */
package ru.pelraro.portal.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** The state of a letter's header that outlives the screen: which letter, and whether it was read. */
public class HeaderInfoState implements Parcelable {

    /**
     * Android looks up this public static CREATOR field to recreate the object from a Parcel.
     */
    public static final Creator<HeaderInfoState> CREATOR = new Creator<HeaderInfoState>() {
        @Override
        public HeaderInfoState createFromParcel(Parcel in) {
            // The fields are read in the order writeToParcel writes them. The flag travels as an
            // int: 1 for true, 0 for false.
            return new HeaderInfoState(in.readString(), in.readInt() == 1);
        }

        @Override
        public HeaderInfoState[] newArray(int size) {
            return new HeaderInfoState[size];
        }
    };

    private final String messageKey;
    private final boolean read;

    public HeaderInfoState(String messageKey, boolean read) {
        this.messageKey = messageKey;
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageKey);
        dest.writeInt(read ? 1 : 0);
    }
}
