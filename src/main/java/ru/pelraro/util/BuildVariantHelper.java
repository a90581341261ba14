package ru.pelraro.util;

public final class BuildVariantHelper {

    private BuildVariantHelper() {
    }

    /** This build is the mail app. */
    public static boolean isMailApp() {
        return true;
    }

    /** This build has no debug variant. */
    public static boolean isReleaseBuild() {
        return true;
    }
}
