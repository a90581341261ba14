/*
 * One flag, imagesShown, records that images were allowed for this letter. Once it is set,
 * loadImages and onResume enable loading without asking the mode manager again. showImages sets
 * the flag at the user's request and also schedules a refresh. After onDestroy the view is gone:
 * calls leave it alone but still update the flag, which saveState and restoreState carry through a
 * Parcelable.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** Holds a letter's remote images back until the setting or the user allows them. */
public class MailViewImagePresenterImpl implements MailViewImagePresenter {

    private final ImageLoaderModeManager modeManager;
    @Nullable
    private ContentImagesView view;
    private boolean imagesShown;

    public MailViewImagePresenterImpl(ImageLoaderModeManager modeManager, ContentImagesView view) {
        this.modeManager = modeManager;
        this.view = view;
    }

    @Override
    public void loadImages() {
        if (view == null) {
            return;
        }
        // The flag is also set when the setting allows loading, so losing Wi-Fi later does not
        // take back images already allowed. For example, with ON_REQUEST and a tap on show, the
        // next loadImages enables loading at once.
        if (imagesShown || modeManager.isImagesLoadingAllowed()) {
            imagesShown = true;
            view.enableImagesLoading();
        } else {
            // Otherwise the view is only prepared, and images wait for showImages.
            view.prepareImageLoading();
        }
    }

    @Override
    public void showImages() {
        imagesShown = true;
        if (view != null) {
            view.enableImagesLoading();
            // Unlike loadImages, the view is also asked to refresh after loading is enabled.
            view.scheduleRefresh();
        }
    }

    @Override
    public void onResume() {
        if (imagesShown && view != null) {
            // Loading is enabled again only when the images were allowed before.
            view.enableImagesLoading();
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void restoreState(State state) {
        // Only the flag changes; the view follows at the next loadImages or onResume.
        imagesShown = state.imagesShown;
    }

    @Override
    public State saveState() {
        return new State(imagesShown);
    }

    public static class State implements Parcelable {

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                // 1 reads as true and any other value as false.
                return new State(in.readInt() == 1);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        final boolean imagesShown;

        State(boolean imagesShown) {
            this.imagesShown = imagesShown;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One int carries the flag: 1 for true, 0 for false.
            dest.writeInt(imagesShown ? 1 : 0);
        }
    }
}
