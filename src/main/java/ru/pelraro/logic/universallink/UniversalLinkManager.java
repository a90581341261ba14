package ru.pelraro.logic.universallink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/** Finds the app's own screen for a link, where one of its activities takes that link. */
public class UniversalLinkManager {

    private final Context context;

    public UniversalLinkManager(Context context) {
        this.context = context;
    }

    @Nullable
    public Intent resolve(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        return context.getPackageManager().queryIntentActivities(intent, 0).isEmpty() ? null : intent;
    }
}
