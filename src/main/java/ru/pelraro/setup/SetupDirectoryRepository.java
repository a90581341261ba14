/*
 * Builds a DirectoryRepository from the application during setup and registers it in the Locator
 * right away.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.DirectoryRepository;

class SetupDirectoryRepository extends SetUpService<DirectoryRepository> {

    SetupDirectoryRepository() {
        super(DirectoryRepository.class);
    }

    @Override
    public DirectoryRepository createService(MailApplication context) {
        return new DirectoryRepository(context);
    }
}
