/*
 * Base RecyclerView holder for folder banners: it keeps the bound banner and reports Loaded and
 * Click events for it to the BannerActionListener.
 */
package ru.pelraro.ads.ui.folder.holders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.ui.folder.BannerActionListener;

/**
 * Java, because callers use both banner and getBanner().
 */
public abstract class FolderBannerHolder extends RecyclerView.ViewHolder {

    private final BannerActionListener actionListener;
    /**
     * Null until setBanner runs; notifyLoaded and handleClick pass it on as it is, so set it
     * before calling either.
     */
    private FolderBanner banner;

    public FolderBannerHolder(@NonNull View itemView, @NonNull BannerActionListener actionListener) {
        super(itemView);
        this.actionListener = actionListener;
    }

    public FolderBanner getBanner() {
        return banner;
    }

    public void setBanner(FolderBanner banner) {
        this.banner = banner;
    }

    /**
     * No-op hooks that subclasses with a progress indicator override.
     */
    public void hideProgress() {
    }

    public void showProgress() {
    }

    public void notifyLoaded() {
        actionListener.trackEvent(banner, "Loaded", Collections.emptyMap());
    }

    public void handleClick() {
        actionListener.trackEvent(banner, "Click", Collections.emptyMap());
    }
}
