/*
 * Checks MailViewImagePresenterImpl against a recording ContentImagesView. Each callback appends a
 * word to calls, and the tests compare the whole sequence. The image mode comes from
 * ImageLoaderModeManagerImpl reading the app's default SharedPreferences. State handed from one
 * presenter to another goes through saveState and restoreState.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Remote images of a letter are held back until the setting or the user allows them. */
@RunWith(RobolectricTestRunner.class)
public class MailViewImagePresenterTest {

    /**
     * JUnit builds a new test instance per test, so this list starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();
    private final ContentImagesView view = new ContentImagesView() {
        @Override
        public void prepareImageLoading() {
            calls.add("hold back");
        }

        @Override
        public void enableImagesLoading() {
            calls.add("load");
        }

        @Override
        public void scheduleRefresh() {
            calls.add("refresh");
        }
    };
    private SharedPreferences preferences;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void imagesWaitForShowImagesAndStayShownAfterRestore() {
        MailViewImagePresenterImpl presenter = new MailViewImagePresenterImpl(new ImageLoaderModeManagerImpl(preferences, context), view);
        // With no stored mode, loading holds images back. showImages then loads and schedules a
        // refresh. A presenter restored from the saved state loads at once, which gives the four
        // recorded words in order.
        presenter.loadImages();
        presenter.showImages();
        MailViewImagePresenterImpl restored = new MailViewImagePresenterImpl(new ImageLoaderModeManagerImpl(preferences, context), view);
        restored.restoreState(presenter.saveState());
        restored.loadImages();
        assertEquals(List.of("hold back", "load", "refresh", "load"), calls);
    }

    @Test
    public void imagesLoadAtOnceWhenTheSettingAllowsThem() {
        // commit writes synchronously, so ALWAYS is stored before the presenter reads the mode.
        preferences.edit().putString(ImageLoaderModeManagerImpl.PREF_KEY, "ALWAYS").commit();
        new MailViewImagePresenterImpl(new ImageLoaderModeManagerImpl(preferences, context), view).loadImages();
        assertEquals(List.of("load"), calls);
    }
}
