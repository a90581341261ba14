package ru.pelraro.util;

public final class BuildVariantHelper {

    private BuildVariantHelper() {
    }

    /** This build has no debug variant. */
    public static boolean isReleaseBuild() {
        return true;
    }
}
