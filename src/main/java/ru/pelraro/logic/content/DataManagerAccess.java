/*
 * Nests the exception TransitionAccessEvent throws when it cannot obtain a DataManager.
 */
package ru.pelraro.logic.content;

public interface DataManagerAccess {
    class DataManagerNotReadyException extends AccessibilityException {
    }
}
