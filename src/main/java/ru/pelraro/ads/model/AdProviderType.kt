/*
 * Ad provider kinds; BannersAdapter picks each banner's loader and holder layout by them.
 */
package ru.pelraro.ads.model

enum class AdProviderType {
    RB_SERVER, MY_TARGET, MY_TARGET_WEB, MY_TARGET_CAROUSEL, MY_TARGET_VIDEO, MY_TARGET_MULTIFORMAT, STUB
}
