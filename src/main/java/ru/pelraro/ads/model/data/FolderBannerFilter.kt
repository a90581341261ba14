/*
 * Declares FolderBannerFilter as a class with no state or members.
 */
package ru.pelraro.ads.model.data

class FolderBannerFilter
