/*
 * Declares an interface with no methods.
 */
package ru.pelraro.data.dao;

public interface ContentObserver {
}
