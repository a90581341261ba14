/*
 * Holds cloud feature flags, a Long file size limit and a list of domains, all read-only and set
 * at construction.
 */
package ru.pelraro.config

class CloudConfig(
    val isSaveFolderChooserEnabled: Boolean, val isCloudUploadEnabled: Boolean, val isMailCloudSectionEnabled: Boolean,
    val fileSizeLimit: Long, val filteringEnabled: Boolean, val domains: List<String>, val isEnableStories: Boolean,
    val isEnableOpeningPdfInCloud: Boolean, val isAutouploadEnabled: Boolean, val isAutouploadIgnoreCloud: Boolean
)
