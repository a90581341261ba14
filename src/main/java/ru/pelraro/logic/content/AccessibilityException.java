/*
 * A checked exception that AccessCallBackHolder.handle catches and logs when an event's access
 * fails.
 */
package ru.pelraro.logic.content;

public class AccessibilityException extends Exception {
}
