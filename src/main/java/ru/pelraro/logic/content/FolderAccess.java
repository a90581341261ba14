/*
 * Nests FolderAccessException, an AccessibilityException subtype with no members of its own.
 */
package ru.pelraro.logic.content;

public interface FolderAccess {
    class FolderAccessException extends AccessibilityException {
    }
}
