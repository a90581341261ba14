/*
 * Declares AdsManager, an interface with no methods.
 */
package ru.pelraro.logic.content.ad;

public interface AdsManager {
}
