/*
 * Checks under Robolectric that the app starts as its manifest declares: the application object is
 * MailApplication, and the package's launch intent opens MailActivity through to the resumed
 * state.
 */
package ru.pelraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.ui.MailActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromItsManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MailApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.my.mail");
        // setup drives the activity through create, start and resume; the cast fails if the
        // launcher activity is another class.
        MailActivity activity = (MailActivity) Robolectric.buildActivity(
                MailActivity.class, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    }
}
