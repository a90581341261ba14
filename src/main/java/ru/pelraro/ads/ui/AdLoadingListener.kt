/*
 * Callbacks for an ad's load, click, failure and display; fromCache defaults to false.
 */
package ru.pelraro.ads.ui

interface AdLoadingListener {
    fun onLoaded(fromCache: Boolean = false)
    fun onClick(type: String)
    fun onFailed(reason: String)
    fun onShown(type: String)
}
