/*
 * An interface that declares no methods at all.
 */
package ru.pelraro.logic.personaldata;

public interface PersonalDataProcessingManager {
}
