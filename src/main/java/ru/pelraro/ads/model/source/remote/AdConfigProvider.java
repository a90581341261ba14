/*
 * Contract for ad loading: callbacks get the loaded folder banners or an error, and BannersParams
 * carries no fields.
 */
package ru.pelraro.ads.model.source.remote;

import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;

public interface AdConfigProvider {
    interface OnAdLoadedCallback {
        void onAdLoaded(List<FolderBanner> banners);

        void onError();
    }

    class BannersParams {
    }
}
