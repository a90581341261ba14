/*
 * Carries five smart-reply flags to the compose screen. The flags are built with the Builder and
 * passed as a Parcelable. Each flag travels as one int, 1 or 0, and is read back in the order it
 * was written, so writeToParcel and createFromParcel must keep the same field order. The
 * constructor is package-private, so code outside the package goes through the Builder, where any
 * flag left unset stays false.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

/** What the compose screen needs to know about the smart replies of the letter it answers. */
public class SmartReplyFragmentParams implements Parcelable {

    public static final Creator<SmartReplyFragmentParams> CREATOR = new Creator<SmartReplyFragmentParams>() {
        @Override
        public SmartReplyFragmentParams createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five reads land on hasSmartReply,
            // beenViewedSmartReply, launchFromSmartReply, hasStageSmartReply and isDefault, the
            // order writeToParcel uses.
            return new SmartReplyFragmentParams(in.readInt() == 1, in.readInt() == 1, in.readInt() == 1,
                    in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public SmartReplyFragmentParams[] newArray(int size) {
            return new SmartReplyFragmentParams[size];
        }
    };

    private final boolean hasSmartReply;
    private final boolean beenViewedSmartReply;
    private final boolean launchFromSmartReply;
    private final boolean hasStageSmartReply;
    private final boolean isDefault;

    SmartReplyFragmentParams(boolean hasSmartReply, boolean beenViewedSmartReply, boolean launchFromSmartReply,
                             boolean hasStageSmartReply, boolean isDefault) {
        this.hasSmartReply = hasSmartReply;
        this.beenViewedSmartReply = beenViewedSmartReply;
        this.launchFromSmartReply = launchFromSmartReply;
        this.hasStageSmartReply = hasStageSmartReply;
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array's order is the parcel layout. Reordering it without changing createFromParcel
        // would swap flags.
        for (boolean value : new boolean[]{hasSmartReply, beenViewedSmartReply, launchFromSmartReply, hasStageSmartReply, isDefault}) {
            dest.writeInt(value ? 1 : 0);
        }
    }

    /**
     * Each setter returns the builder for chaining, and build can be called again to make another
     * independent object.
     */
    public static class Builder {

        private boolean hasSmartReply;
        private boolean beenViewedSmartReply;
        private boolean launchFromSmartReply;
        private boolean hasStageSmartReply;
        private boolean isDefault;

        public Builder setHasSmartReply(boolean hasSmartReply) {
            this.hasSmartReply = hasSmartReply;
            return this;
        }

        public Builder setBeenViewedSmartReply(boolean beenViewedSmartReply) {
            this.beenViewedSmartReply = beenViewedSmartReply;
            return this;
        }

        public Builder setIsLaunchFromSmartReply(boolean launchFromSmartReply) {
            this.launchFromSmartReply = launchFromSmartReply;
            return this;
        }

        public Builder setHasStageSmartReply(boolean hasStageSmartReply) {
            this.hasStageSmartReply = hasStageSmartReply;
            return this;
        }

        public Builder setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public SmartReplyFragmentParams build() {
            return new SmartReplyFragmentParams(hasSmartReply, beenViewedSmartReply, launchFromSmartReply,
                    hasStageSmartReply, isDefault);
        }
    }
}
