/*
 * True only when the URI's scheme is exactly content; a missing scheme gives false.
 */
package ru.pelraro.utils;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils {

    private UriUtils() {
    }

    public static boolean isContentUri(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }
}
