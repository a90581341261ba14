/*
 * Builds calendar ML event plate delegates from a patched remote configuration and a given event
 * meta. It checks when the plate may be shown, that its add button reports a snackbar when no
 * activity handles the calendar intent, and that close removes it. delegate() writes
 * ml_in_mail_view.enabled into the bundled default configuration and loads it as REMOTE before
 * creating the delegate, so each call replaces the flag.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.my.mail.R;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;

@RunWith(RobolectricTestRunner.class)
public class MailCalendarMLEventDelegateTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout body = new FrameLayout(activity);
    /**
     * Collects the texts the delegate sends to its snackbar callback; the duration flag is
     * ignored.
     */
    private final java.util.List<String> snackbars = new java.util.ArrayList<>();

    private MailCalendarMLEventDelegate delegate(String meta, boolean enabled) throws Exception {
        // Starts from the bundled default configuration, so only calendar_plates_config changes
        // and the other keys keep their values.
        JSONObject json = new JSONObject(new String(activity.getAssets().open(ConfigurationRepository.DEFAULT_CONFIGURATION).readAllBytes()));
        json.getJSONObject("config").put("calendar_plates_config", new JSONObject("{\"ml_in_mail_view\": {\"enabled\": " + enabled + "}}"));
        ConfigurationRepository.from(activity).load(new DTORawConfiguration(json.toString()), ConfigurationType.REMOTE);
        AbstractPlateDelegate.PlateOwner owner = new AbstractPlateDelegate.PlateOwner() {
            public String getEventMlMeta() {
                return meta;
            }

            public String getMessageKey() {
                return "42";
            }

            public ru.pelraro.logic.content.MailPaymentsMeta getMailPaymentsMeta() {
                return null;
            }
        };
        AbstractPlateDelegate.PlateViewOwner viewOwner = new AbstractPlateDelegate.PlateViewOwner() {
            public void addPlateView(View view) {
                body.addView(view);
            }

            public void removeBottomView(View view) {
                body.removeView(view);
            }
        };
        // Created only after the configuration is loaded, so the delegate reads the patched flag.
        return new CalendarDelegatesFactory().createMlEventDelegate(activity, (text, longDuration) -> snackbars.add(text),
                new ru.pelraro.march.viewmodel.ViewModelObtainer() { }, owner, viewOwner);
    }

    @Test
    public void plateIsShownFromTheMetaAndClosed() throws Exception {
        MailCalendarMLEventDelegate delegate = delegate("[{\"uri\":\"content://com.android.calendar/events/1\"}]", true);
        assertTrue(delegate.canShowPlate());
        delegate.showPlate();
        assertEquals(1, body.getChildCount());
        // With checkActivities(true), Robolectric fails startActivity for intents no activity
        // resolves. The add tap therefore takes the no-calendar path and emits that snackbar text.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).checkActivities(true);
        body.getChildAt(0).findViewById(R.id.ml_event_plate_add).performClick();
        assertEquals(java.util.Collections.singletonList(activity.getString(R.string.ml_event_plate_no_calendar)), snackbars);
        body.getChildAt(0).findViewById(R.id.ml_event_plate_close).performClick();
        assertEquals(0, body.getChildCount());
    }

    @Test
    public void plateIsNotShownWhenDisabledOrMetaIsBroken() throws Exception {
        // Three ways to refuse: the flag is off, the meta is not parseable JSON, or there is no
        // meta at all.
        assertFalse(delegate("[{\"uri\":\"content://com.android.calendar/events/1\"}]", false).canShowPlate());
        assertFalse(delegate("{broken", true).canShowPlate());
        assertFalse(delegate(null, true).canShowPlate());
    }
}
