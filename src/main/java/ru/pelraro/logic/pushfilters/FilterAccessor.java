/*
 * An interface that declares nothing for implementers to provide.
 */
package ru.pelraro.logic.pushfilters;

public interface FilterAccessor {
}
