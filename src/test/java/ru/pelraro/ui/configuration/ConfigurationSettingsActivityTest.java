/*
 * Tests the settings screen when it is opened on the path "config" then "ad_config", running under
 * Robolectric. It checks that the first row is a nested key that shows an arrow, then finds the
 * field that follows the "ttl_override" label and edits it. After each IME "done" action it reads
 * the stored configuration back from ConfigurationRepository. This shows that a committed edit
 * reaches the configuration, that letters are dropped from a number field, and that an emptied
 * field keeps the stored value.
 */
package ru.pelraro.ui.configuration;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ru.pelraro.config.ConfigurationRepository;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationSettingsActivityTest {

    @Test
    public void showsTheAdConfigAndAnEditReachesTheConfiguration() {
        ConfigurationSettingsActivity activity = Robolectric.buildActivity(ConfigurationSettingsActivity.class,
                ConfigurationSettingsActivity.createIntent(new ArrayList<>(Arrays.asList("config", "ad_config")),
                        RuntimeEnvironment.getApplication())).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is a ScrollView, and its single child holds the rows, so
        // each edit field sits right after its label.
        ViewGroup list = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals("consent_manager ›", ((TextView) list.getChildAt(0)).getText().toString());
        int strategy = 0;
        // Walks the rows until it reaches the label. If no row has that label, the walk goes past
        // the last child, getChildAt yields null and the test fails with an exception.
        while (!((TextView) list.getChildAt(strategy)).getText().toString().equals("ttl_override")) {
            strategy++;
        }
        EditText ttl = (EditText) list.getChildAt(strategy + 1);
        assertEquals("0", ttl.getText().toString());
        ttl.setText("7");
        // The value is only committed on the "done" action, not while text is typed, so each
        // assertion below follows one.
        ttl.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(7, ConfigurationRepository.from(activity).getConfiguration().getDtoConfiguration()
                .getConfig().getAdConfig().getTtlOverride());
        // A number key's field takes no letters.
        ttl.requestFocus();
        // The cursor goes after the "7", so X then 8 would give "7X8" if letters were let in. The
        // expected 78 shows the X was dropped.
        ttl.setSelection(1);
        ttl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        ttl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8));
        ttl.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(78, ConfigurationRepository.from(activity).getConfiguration().getDtoConfiguration()
                .getConfig().getAdConfig().getTtlOverride());
        // An emptied field keeps the value it had.
        ttl.setText("");
        // The empty text is committed, but the assertion expects the earlier 78 to stay.
        ttl.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(78, ConfigurationRepository.from(activity).getConfiguration().getDtoConfiguration()
                .getConfig().getAdConfig().getTtlOverride());
    }
}
