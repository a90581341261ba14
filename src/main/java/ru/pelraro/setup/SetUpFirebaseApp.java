/*
 * Creates the PerformanceMonitor service and starts Firebase as part of that. createService first
 * initializes the default FirebaseApp, then locates ConfigurationRepository and hands it to the
 * monitor.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.utils.Locator;

public class SetUpFirebaseApp extends SetUpService<PerformanceMonitor> {

    protected SetUpFirebaseApp() {
        super(PerformanceMonitor.class);
    }

    private void initializeFirebase(@NonNull MailApplication context) {
        FirebaseApp.initializeApp(context);
    }

    @Override
    public PerformanceMonitor createService(@NonNull MailApplication context) {
        // Firebase initialization happens here, before the monitor exists, so it runs whenever
        // this service is created.
        initializeFirebase(context);
        ConfigurationRepository configuration = Locator.from(context).locate(ConfigurationRepository.class);
        return new PerformanceMonitor(configuration);
    }
}
