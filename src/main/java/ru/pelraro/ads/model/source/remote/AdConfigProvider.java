package ru.pelraro.ads.model.source.remote;

public interface AdConfigProvider {
    interface OnAdLoadedCallback {
    }

    class BannersParams {
    }
}
