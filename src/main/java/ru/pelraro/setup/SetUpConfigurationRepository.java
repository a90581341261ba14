/*
 * Extends SetUpService for ConfigurationRepository. It passes that class to the superclass and
 * builds the instance from the application in createService.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;

class SetUpConfigurationRepository extends SetUpService<ConfigurationRepository> {

    SetUpConfigurationRepository() {
        super(ConfigurationRepository.class);
    }

    @Override
    public ConfigurationRepository createService(MailApplication context) {
        return new ConfigurationRepository(context);
    }
}
