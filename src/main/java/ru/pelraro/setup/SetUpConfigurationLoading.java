/*
 * Starts a new thread that has the app's ConfigurationRepository load from the server, so setUp
 * returns without waiting.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;

class SetUpConfigurationLoading implements SetUp {
    @Override
    public void setUp(MailApplication app) {
        new Thread(() -> ConfigurationRepository.from(app).loadFromServer()).start();
    }
}
