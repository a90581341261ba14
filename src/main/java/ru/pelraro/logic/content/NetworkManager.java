/*
 * Declares NetworkManager, an interface with no methods.
 */
package ru.pelraro.logic.content;

public interface NetworkManager {
}
