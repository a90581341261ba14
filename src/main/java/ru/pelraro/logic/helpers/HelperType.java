/*
 * getIndex is the ordinal, so reordering the constants changes each index.
 */
package ru.pelraro.logic.helpers;

public enum HelperType {
    THREAD_HELPER,
    TO_MYSELF_METATHREAD_HELPER;

    public int getIndex() {
        return ordinal();
    }
}
