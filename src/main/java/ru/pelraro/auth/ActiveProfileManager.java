/*
 * An interface with no members.
 */
package ru.pelraro.auth;

public interface ActiveProfileManager {
}
