/*
 * Nests PermissionException, an AccessibilityException subtype with no members of its own.
 */
package ru.pelraro.logic.content;

public interface PermissionAccess {
    class PermissionException extends AccessibilityException {
    }
}
