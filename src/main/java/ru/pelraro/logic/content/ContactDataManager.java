/*
 * Declares ContactDataManager, an interface with no methods; getContactDataManager returns this
 * type.
 */
package ru.pelraro.logic.content;

public interface ContactDataManager {
}
