/*
 * Robolectric tests that load a remote configuration holding one promo plate, "calendar" with a
 * 7-day period, then launch MailActivity and inspect the fragment under the tag promo_sheet. setUp
 * loads that configuration and stores an entry for an id that is not in it, before any activity is
 * built. On a phone-sized screen the promo must appear as an OmicronPromoSheet whose Div2View
 * renders the plate, and on a tablet-sized screen as an OmicronPromoDialog. The storage file
 * omicron_promo_storage holds "<id>_id_pref" and "<id>_show_date" entries, and a second launch on
 * the same day must find no promo.
 */
package ru.pelraro.ui.promosheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.my.mail.R;
import com.yandex.div.core.view2.Div2View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoDialog;
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet;

/** The Omicron promo of the day over the launcher activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-xxhdpi")
public class OmicronPromoTest {

    private static final String PLATES = "\"omicron_promo_plates\": [{\"id\": \"calendar\", \"show_params\": {\"period\": 7, \"priority\": 1},"
            + " \"close_button\": {\"is_displayed\": true}, \"json\": {"
            + "\"templates\": {\"title\": {\"type\": \"text\", \"font_size\": 20, \"$text\": \"title\"}},"
            + "\"plate\": {\"log_id\": \"calendar\", \"states\": [{\"state_id\": 0, \"div\": {\"type\": \"container\","
            + " \"paddings\": {\"left\": \"@{container_horizontal_padding}\"}, \"items\": ["
            + "{\"type\": \"title\", \"title\": \"Meet the calendar\"},"
            + "{\"type\": \"text\", \"text\": \"Open\", \"action\": {\"log_id\": \"primary_goto\","
            + " \"url\": \"mailapp://promo?url=https%3A%2F%2Fcalendar.example%2F\"}}]}}]}}}]";
    /**
     * Like PLATES, a bare key and value pair, so setUp's comma is the only separator between the
     * two.
     */
    private static final String AD_CONFIG = "\"ad_config\": {\"consent_manager\": {\"show_strategy\": \"NEVER\"},"
            + " \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}}";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the calendar plate configured and the
        // stale "old" entry stored. The second test adds its own calendar entry on top of this.
        ConfigurationRepository.from(app).load(new DTORawConfiguration("{\"config\": {" + AD_CONFIG + ", " + PLATES + "}}"),
                ConfigurationType.REMOTE);
        // An entry of a promo that has left the configuration.
        app.getSharedPreferences("omicron_promo_storage", Context.MODE_PRIVATE).edit()
                .putString("old_id_pref", "old").putLong("old_show_date", 0L).commit();
    }

    @Test
    public void promoShowsOnceAndItsButtonOpensTheTarget() throws InterruptedException {
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        // Runs the work the activity posted during setup; the promo fragment is only findable
        // after this.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        assertTrue(sheet instanceof OmicronPromoSheet);
        // A null text matches the first Div2View met in the depth-first walk of the sheet's views.
        Div2View plate = find(sheet.requireView(), Div2View.class, null);
        assertEquals("Meet the calendar", find(plate, TextView.class, "Meet the calendar").getText().toString());
        // 320dp is narrower than 360dp, whatever the density.
        assertEquals(48, ((ViewGroup) plate.getChildAt(0)).getPaddingLeft());

        // The click runs the plate action whose url parameter carries the target address.
        find(plate, TextView.class, "Open").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The navigator resolves the URL on its own thread.
        Intent opened = null;
        // Polls for up to about ten seconds (1000 rounds of 10 ms), idling the main looper each
        // round. If nothing starts in that time, opened stays null and the next line throws a
        // NullPointerException instead of failing the assertion.
        for (int i = 0; i < 1000 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://calendar.example/", opened.getDataString());
        // Following the action must also remove the sheet.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));

        // Shown today: not again until its period has passed, stale entries of old promos aside.
        MailActivity next = Robolectric.buildActivity(MailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("promo_sheet"));
        // The entry stored in setUp for an id no longer configured must have been removed by this
        // point.
        assertFalse(app.getSharedPreferences("omicron_promo_storage", Context.MODE_PRIVATE).contains("old_id_pref"));
    }

    @Test
    public void aPromoFirstShownLongAfterItsRegistrationWaitsAFullPeriod() {
        // Registered 30 days ago, more than its 7-day period, and never shown.
        app.getSharedPreferences("omicron_promo_storage", Context.MODE_PRIVATE).edit().putString("calendar_id_pref", "calendar")
                .putLong("calendar_show_date", System.currentTimeMillis() - 30 * 86_400_000L).commit();
        // The stored date is 30 days old, longer than the 7-day period, so the promo is due and
        // shows on this launch.
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));

        MailActivity next = Robolectric.buildActivity(MailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A second launch on the same day finds nothing, so the first display restarted the full
        // 7-day wait rather than leaving the promo due because of the old date.
        assertNull(next.getSupportFragmentManager().findFragmentByTag("promo_sheet"));
    }

    /**
     * The method-level qualifiers replace the class's 320dp phone screen with one whose smallest
     * width is 600dp; under them the promo must be an OmicronPromoDialog.
     */
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    public void tabletsShowThePromoAsADialogThatTheCrossCloses() {
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        assertTrue(dialog instanceof OmicronPromoDialog);
        assertNotNull(find(dialog.requireView().findViewById(R.id.plate_container), TextView.class, "Meet the calendar"));
        dialog.requireView().findViewById(R.id.close_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));
    }

    /**
     * Walks the tree depth-first, checking a view before its children, and returns the first view
     * that is of the type and, when text is non-null, shows exactly that text. It returns null
     * when nothing matches. A non-null text casts the candidate to TextView, so pass text only
     * with TextView types.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
