/*
 * Turns each account manager analytics entry of the parsed configuration into a domain entry,
 * lowercasing both the name and the type.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAccountManagerAnalyticsMapper : DTOMapper<DTOConfiguration.Config, Collection<Configuration.AccountManagerAnalytics>> {

    override fun map(from: DTOConfiguration.Config): Collection<Configuration.AccountManagerAnalytics> {
        return from.accountManagerAnalytics.map {
            // lowercase() ignores the device locale, so "Inbox" always becomes "inbox".
            Configuration.AccountManagerAnalytics(it.name.lowercase(), it.type.lowercase())
        }
    }
}
