/*
 * One static call writes all the fragment's injected fields. Sharing the fragment's package is
 * what lets it reach those package-visible fields.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.Lazy;

import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;

/** Sets MailViewFragment's @Inject fields, which are visible in this package only. */
public final class MailViewFragment_MembersInjector {

    /**
     * Only the static method is used, so no instance is made.
     */
    private MailViewFragment_MembersInjector() {
    }

    public static void injectMembers(MailViewFragment fragment, Lazy<AppMetricsTracker> appMetricsTracker,
            AuthOperationExecutor authOperationExecutor, ImageLoaderRepository imageLoaderRepository,
            CalendarDelegatesFactory calendarDelegatesFactory, EmailsActionAnalyticsHandler emailsActionAnalytics) {
        // Both fields receive the same Lazy instance, so they share one resolution of the tracker.
        fragment.appMetricsTrackerLazy = appMetricsTracker;
        fragment.appMetricsTracker = appMetricsTracker;
        fragment.authOperationExecutor = authOperationExecutor;
        fragment.imageLoaderRepository = imageLoaderRepository;
        fragment.calendarDelegatesFactory = calendarDelegatesFactory;
        fragment.emailsActionAnalytics = emailsActionAnalytics;
    }
}
