/*
 * Robolectric checks of the app's start-up wiring. The first test builds every set-up, checks how
 * many there are and the relative order of two pairs, and checks that the service locator returns
 * each listed service from the application. The other tests use located services: the navigator
 * turns a URL into a started VIEW intent, a thread-helper update writes the thread preference and
 * notifies a "mails" observer once, and the Glide disk cache takes its size from the
 * configuration. All tests share the Robolectric application, and asynchronous results are awaited
 * by polling loops of up to 1000 steps of 10 ms.
 */
package ru.pelraro.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class StartSetUpsTest {
    /**
     * The locator resolves services against this application instance, so every test sees the
     * services its start-up registered.
     */
    private final MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startRunsAllSetUpsAndTheLocatedServicesAreThere() {
        List<String> names = new ArrayList<>();
        for (SetUp setUp : new SetUpFactory().createAllSetUps()) {
            names.add(setUp.getClass().getSimpleName());
        }
        // The set-up list is expected to hold exactly 139 entries, so adding or removing a set-up
        // means changing this number.
        assertEquals(139, names.size());
        // Set-ups are compared by simple class name, so only their order of creation is checked:
        // the request arbiter before the helpers repository, and the configuration repository
        // before the disk cache.
        assertTrue(names.indexOf("SetUpRequestArbiter") < names.indexOf("SetUpHelpersRepository"));
        assertTrue(names.indexOf("SetUpConfigurationRepository") < names.indexOf("SetUpDiskCache"));
        for (Class<?> service : new Class<?>[] {DirectoryRepository.class, RequestArbiter.class, HelpersRepository.class,
                ConfigurationRepository.class, UniversalLinkManager.class, PlatformCoreService.class, PerformanceMonitor.class,
                GlideDiskLruCacheWrapper.class, CommonDataManager.class, Navigator.class}) {
            // Each of these ten services must already be registered once start-up has run.
            assertNotNull(Locator.locate(app, service));
        }
    }

    @Test
    public void navigatorOpensTheGivenUrl() throws Exception {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The navigation result is observed on the main thread, and PendingActionObserver runs the
        // pending action through an executor bound to this activity.
        Locator.from(activity).locate(Navigator.class).navigate("https://example.org/inbox")
                .observe(Schedulers.mainThread(), new PendingActionObserver(new ActivityContextExecutor(activity)));
        Intent opened = null;
        // Navigation finishes off the test thread and posts back, so each step sleeps 10 ms,
        // drains the main looper and looks for a started intent. The loop ends at the first intent
        // or after about 10 s.
        for (int i = 0; i < 1000 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/inbox", opened.getDataString());
    }

    @Test
    public void threadHelperChangeSavesThePreferenceAndTellsTheDataManager() throws Exception {
        // The cast is needed because updateHelper is called on the implementation, not on the
        // interface.
        HelpersRepositoryImpl helpers = (HelpersRepositoryImpl) Locator.locate(app, HelpersRepository.class);
        List<String> told = new ArrayList<>();
        // The observer listens for the "mails" content type and records one entry on each
        // onChanged call.
        CommonDataManager.from(app).registerObserver(new ResourceObserver("mails") {
            @Override
            public void onChanged() {
                told.add(getContentType());
            }
        });
        MailboxContext account = new MailboxContext(new MailboxProfile("user@example.org"));
        helpers.updateHelper(account, HelperType.THREAD_HELPER.getIndex(), new Helper(false));
        // This loop only sleeps and does not drain the main looper. It waits up to about 10 s for
        // the stored thread preference to turn false.
        for (int i = 0; i < 1000 && ThreadPreferenceActivity.isThreadsEnabled(app, "user@example.org"); i++) {
            Thread.sleep(10);
        }
        assertFalse(ThreadPreferenceActivity.isThreadsEnabled(app, "user@example.org"));
        assertEquals(1, told.size());
        // Sending the same false value again must leave the count at 1, so an unchanged helper
        // notifies no observer.
        helpers.updateHelper(account, HelperType.THREAD_HELPER.getIndex(), new Helper(false));
        assertEquals(1, told.size());

        // The to-myself metathread preference is read right after the update, with no waiting, so
        // this write has to be visible at once.
        helpers.updateHelper(account, HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex(), new Helper(true));
        assertTrue(ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(app, "user@example.org"));
    }

    @Test
    public void diskCacheGetsTheConfiguredSize() {
        int kilobytes = Locator.locate(app, ConfigurationRepository.class).getConfiguration().getDiskCacheSize();
        // The configuration gives kilobytes and the cache reports bytes. For example, 250 KB is
        // expected as 256000.
        assertEquals(kilobytes * 1024L, Locator.locate(app, GlideDiskLruCacheWrapper.class).getMaxSize());
    }
}
