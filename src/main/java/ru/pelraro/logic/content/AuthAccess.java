/*
 * Nests AuthAccessException, which CommonDataManager throws when a login lacks a session.
 */
package ru.pelraro.logic.content;

public interface AuthAccess {
    class AuthAccessException extends AccessibilityException {
    }
}
