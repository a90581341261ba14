/*
 * Gathers cloud settings spread over the parsed configuration into one CloudConfig. Some flags
 * come from the cloud block, domain filtering and its domain list come from the portal block, and
 * the upload flags and size limit come from the top level.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.CloudConfig
import ru.pelraro.mailapp.DTOConfiguration

class DTOCloudMapper : DTOMapper<DTOConfiguration.Config, CloudConfig> {

    override fun map(from: DTOConfiguration.Config): CloudConfig = CloudConfig(
        isSaveFolderChooserEnabled = from.cloud.isSaveFolderChooserEnabled,
        isCloudUploadEnabled = from.isCloudUploadEnabled,
        isMailCloudSectionEnabled = from.isMailCloudSectionEnabled,
        fileSizeLimit = from.fileSizeLimit.toLong(),
        filteringEnabled = from.portal.isCloudDomainsFilteringEnabled,
        domains = from.portal.cloudDomains,
        isEnableStories = from.cloud.isEnableStories,
        isEnableOpeningPdfInCloud = from.cloud.isEnableOpeningPdfInCloud,
        isAutouploadEnabled = from.cloud.isAutouploadEnabled,
        isAutouploadIgnoreCloud = from.cloud.isAutouploadIgnoreCloud
    )
}
