/*
 * Copies the accounts popup settings from the parsed configuration into the domain popup config,
 * converting the account count to Int.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAccountPopupMapper : DTOMapper<DTOConfiguration.Config, Configuration.AccountPopupConfig> {

    override fun map(from: DTOConfiguration.Config): Configuration.AccountPopupConfig {
        val accountPopupConfig = from.accountsPopup
        return Configuration.AccountPopupConfig(
            accountPopupConfig.isEnabled,
            accountPopupConfig.accountsCount.toInt()
        )
    }
}
