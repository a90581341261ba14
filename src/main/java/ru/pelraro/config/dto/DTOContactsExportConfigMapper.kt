/*
 * Copies the contacts export block of the parsed configuration into a ContactsExportConfigImpl,
 * converting the upload period in hours to Int.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOContactsExportConfigMapper : DTOMapper<DTOConfiguration.Config,
        Configuration.ContactsExportConfig> {

    override fun map(from: DTOConfiguration.Config)
            : Configuration.ContactsExportConfig {
        // The arguments are positional, so their order must follow the constructor's parameters.
        // Swapping two same-typed values would still compile.
        return Configuration.ContactsExportConfigImpl(
            from.contactsExport.isEnabled,
            from.contactsExport.uploadPeriodInHours.toInt(),
            from.contactsExport.isForceExport,
            from.contactsExport.isHasMenuItem
        )
    }
}
