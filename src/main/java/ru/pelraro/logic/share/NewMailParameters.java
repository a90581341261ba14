/*
 * A Parcelable wrapper around one HeaderInfo, built through its Builder and parcelled by nesting
 * the header's own parcel.
 */
package ru.pelraro.logic.share;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelraro.logic.header.HeaderInfo;

/** What the compose screen starts from: the letter that is answered or forwarded. */
public class NewMailParameters implements Parcelable {

    public static final Creator<NewMailParameters> CREATOR = new Creator<NewMailParameters>() {
        @Override
        public NewMailParameters createFromParcel(Parcel in) {
            // Reads the header with HeaderInfo's class loader so that its CREATOR can be found; a
            // header written as null comes back as null.
            return new NewMailParameters(in.readParcelable(HeaderInfo.class.getClassLoader()));
        }

        @Override
        public NewMailParameters[] newArray(int size) {
            return new NewMailParameters[size];
        }
    };

    private final HeaderInfo headerInfo;

    /**
     * Package-private, so code elsewhere goes through Builder.
     */
    NewMailParameters(HeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the flags on to the header's own writeToParcel.
        dest.writeParcelable(headerInfo, flags);
    }

    public static class Builder {

        private HeaderInfo headerInfo;

        public Builder setHeaderInfo(HeaderInfo headerInfo) {
            this.headerInfo = headerInfo;
            return this;
        }

        /**
         * Without a call to setHeaderInfo, the parameters carry a null header.
         */
        public NewMailParameters build() {
            return new NewMailParameters(headerInfo);
        }
    }
}
