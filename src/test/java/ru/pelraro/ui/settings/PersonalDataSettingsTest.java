/*
 * A Robolectric test of the personal data screen against a local MailServer. It points the
 * new-mail-API host preference at the server, signs in through CommonDataManager and opens
 * PersonalDataSettingsActivity. It then checks three things: the loaded first name, saving a
 * changed name, and picking an avatar file whose bytes reach the server Base64-encoded. Each step
 * finishes asynchronously, so the test polls with waitFor before asserting.
 */
package ru.pelraro.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.my.mail.R;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.fragments.settings.personaldata.PersonalDataSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;

    @After
    public void tearDown() {
        // server is set only inside the test, so if MailServer.start fails, this line throws a
        // NullPointerException on top of that failure.
        server.stop();
    }

    /**
     * Polls up to 500 times at 20 ms, about ten seconds, idling the main looper each round. On
     * timeout it returns quietly, leaving the following assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void profileLoadsSavesItsNameAndChangesTheAvatar() throws Exception {
        server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        // The listener ignores both outcomes; the test learns of success by polling for a current
        // login instead.
        CommonDataManager.from(app).requestAccountAction(null, "anna@mail.example", "anna-secret", null, call -> call.call(new DataManager.AccountActionListener() {
            @Override
            public void onActionError(RequestError requestError) {
            }

            @Override
            public void onActionSuccess(String login, int statusCode, int action) {
            }
        }));
        waitFor(() -> CommonDataManager.from(app).getCurrentLogin() != null);
        PersonalDataSettingsActivity activity = Robolectric.setupActivity(PersonalDataSettingsActivity.class);
        EditText name = activity.findViewById(R.id.profile_first_name);
        // The field starts empty and is filled once the profile request answers.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Anna", name.getText().toString());

        // The test reads this object again after saving, so the server must change this same
        // object rather than replace it.
        JSONObject profile = server.getMailbox("anna@mail.example").getJSONObject("profile");
        name.setText("Anya");
        activity.findViewById(R.id.profile_save).performClick();
        waitFor(() -> "Anya".equals(profile.optString("first_name")));
        assertEquals("Anya", profile.optString("first_name"));

        activity.findViewById(R.id.profile_avatar).performClick();
        // Clicking the avatar must start a picker for a result with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the picker with a file URI, as a chosen image would arrive.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> profile.has("avatar"));
        // NO_WRAP keeps the expected Base64 on one line without a trailing newline, matching the
        // stored string exactly.
        assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP), profile.optString("avatar"));
    }
}
