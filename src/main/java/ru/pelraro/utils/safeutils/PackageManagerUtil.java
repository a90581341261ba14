/*
 * Wraps PackageManager.resolveActivity so a runtime exception from the call is caught and reported
 * like no match. The returned Optional is present on both paths; callers learn of a miss from a
 * null value in the Result.
 */
package ru.pelraro.utils.safeutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

import java.util.Optional;

/** Package manager queries that answer "nothing" instead of throwing when the service fails. */
public class PackageManagerUtil {

    private final Context context;

    private PackageManagerUtil(Context context) {
        this.context = context;
    }

    public static PackageManagerUtil from(Context context) {
        return new PackageManagerUtil(context);
    }

    public Optional<Result<ResolveInfo>> resolveActivity(Intent intent, int flags) {
        try {
            return Optional.of(new Result<>(context.getPackageManager().resolveActivity(intent, flags)));
        } catch (RuntimeException e) {
            // A thrown call gives the same null value as an intent that no activity handles.
            return Optional.of(new Result<>(null));
        }
    }

    public static class Result<T> {

        @Nullable
        private final T value;

        Result(@Nullable T value) {
            this.value = value;
        }

        @Nullable
        public T getValue() {
            return value;
        }
    }
}
