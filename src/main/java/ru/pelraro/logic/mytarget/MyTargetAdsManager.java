/*
 * An interface with no methods; the LoadAdsListener nested in it is empty too.
 */
package ru.pelraro.logic.mytarget;

public interface MyTargetAdsManager {
    interface LoadAdsListener {
    }
}
