/*
 * Declares FolderBannerSettingsEntity as a class with no properties or behaviour.
 */
package ru.pelraro.ads.model.entity

class FolderBannerSettingsEntity
