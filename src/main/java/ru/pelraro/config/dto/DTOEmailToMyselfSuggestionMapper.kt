/*
 * Copies the four email-to-myself suggestion flags from the parsed configuration into the domain
 * suggestions config.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOEmailToMyselfSuggestionMapper : DTOMapper<DTOConfiguration.Config, Configuration.EmailToMyselfSuggestionsConfig> {

    override fun map(from: DTOConfiguration.Config): Configuration.EmailToMyselfSuggestionsConfig {
        val fromSuggestions = from.emailToMyselfSuggestions
        // The arguments are passed by position, so they must stay in the constructor's parameter
        // order. Reordering values of the same type compiles but changes behaviour.
        return Configuration.EmailToMyselfSuggestionsConfig(
            fromSuggestions.isDropDownListEnabled,
            fromSuggestions.isAddressBookEnabled,
            fromSuggestions.isForceShowingEmailInDropDown,
            fromSuggestions.isShowingEmailInAddressBook
        )
    }
}
