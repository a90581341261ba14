/*
 * Exposes a DataManager; the type parameter T plays no part in its one method.
 */
package ru.pelraro.logic.content;

public interface ActionBuilder<T> {

    DataManager getDataManager();
}
