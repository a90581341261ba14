/*
 * Tests promo sheets shown over the launcher when a remote configuration enables them. startWith
 * loads a fixed ad_config block plus the given member, builds MailActivity and idles the main
 * looper so a sheet tagged "promo_sheet" can be added. textOf reads one text view of that sheet.
 * Each test presses the promo button and checks what it started. It then starts another activity
 * with the same configuration and expects no sheet, so a promo is offered only once.
 */
package ru.pelraro.ui.promosheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheet;

/** The calendar-widget and Marusia promo drawers over the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPromoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MailActivity startWith(String config) {
        // The config argument is spliced in after a comma, so it must be a complete JSON member
        // such as a quoted key and its object.
        ConfigurationRepository.from(app).load(new DTORawConfiguration("{\"config\": {\"ad_config\": {\"consent_manager\":"
                + " {\"show_strategy\": \"NEVER\"}, \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}}, "
                + config + "}}"), ConfigurationType.REMOTE);
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        // The idle lets the sheet's fragment transaction run before callers look it up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String textOf(Fragment sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void calendarWidgetPromoOpensTheTutorialWhenTheLauncherCannotPin() throws InterruptedException {
        // With promo type 2 the sheet is expected to show the v2 title.
        MailActivity activity = startWith("\"calendar_widget_config\": {\"promo_config\": {\"enabled\": true, \"type\": 2}}");
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        assertTrue(sheet instanceof CalendarWidgetPromoSheet);
        assertEquals(app.getString(R.string.calendar_widget_promo_popup_title_v2), textOf(sheet, R.id.promo_title));

        sheet.requireView().findViewById(R.id.promo_button).performClick();
        // Polls up to 1000 times 10 ms apart, about 10 seconds, idling the main looper each time
        // until the button's intent appears.
        Intent opened = null;
        for (int i = 0; i < 1000 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        // Under Robolectric the button is expected to open the widget tutorial page.
        assertEquals(app.getString(R.string.widget_tutorial_url), opened.getDataString());
        // A second start with the same configuration shows no sheet.
        assertNull(startWith("\"calendar_widget_config\": {\"promo_config\": {\"enabled\": true, \"type\": 2}}")
                .getSupportFragmentManager().findFragmentByTag("promo_sheet"));
    }

    /**
     * Runs with the ru qualifier, so Russian resources are used.
     */
    @Test
    @Config(qualifiers = "ru")
    public void marusiaPromoOpensMarusiaOnce() {
        MailActivity activity = startWith("\"marusia\": {\"marusia_enabled\": true}");
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("promo_sheet");
        assertEquals(app.getString(R.string.marusia_promo_popup_title), textOf(sheet, R.id.promo_title));

        sheet.requireView().findViewById(R.id.promo_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("portal://Marusia/intent/event?event=mail_promo2022", shadowOf(app).getNextStartedActivity().getDataString());
        // Analytics calls are read back from log lines under the MailAppAnalytics tag.
        List<String> events = ShadowLog.getLogsForTag("MailAppAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
        // Confirming is logged once, and it is not also logged as a dismissal.
        assertEquals(1, Collections.frequency(events, "onMarusiaPromoConfirmClicked()"));
        assertFalse(events.contains("onMarusiaPromoDismissed()"));
        // The sheet is removed once the button is pressed, and a later start does not show it
        // again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("promo_sheet"));
        assertNull(startWith("\"marusia\": {\"marusia_enabled\": true}").getSupportFragmentManager().findFragmentByTag("promo_sheet"));
    }
}
