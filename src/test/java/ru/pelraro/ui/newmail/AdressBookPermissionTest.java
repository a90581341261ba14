/*
 * Opens compose for a forward and checks how the contacts permission is requested. By default the
 * system is asked directly; nothing is asked when the permission is already granted; and when the
 * remote config turns on new_contacts_permissions_flow, the "Adressbook_contacts_permission"
 * onboarding fragment is shown instead.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.writemail.WriteActivity;

@RunWith(RobolectricTestRunner.class)
public class AdressBookPermissionTest {

    /** Opens compose for a forward; it asks for the contacts on opening. */
    private WriteActivity requestContacts() {
        // The cast to Parcelable selects the Parcelable overload of putExtra. The parameters carry
        // an empty HeaderInfo.
        Intent forward = WriteActivity.createIntent(RuntimeEnvironment.getApplication(), R.string.action_forward)
                .putExtra("extra_new_mail_params", (Parcelable) new NewMailParameters.Builder().setHeaderInfo(new HeaderInfo()).build());
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, forward).setup().get();
        // Drains the main looper so the request posted during setup has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void asksTheSystemDirectlyByDefault() {
        WriteActivity activity = requestContacts();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Adressbook_contacts_permission"));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantedContactsAreNotAskedAgain() {
        // Granted before compose opens, so no request is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertNull(shadowOf(requestContacts()).getLastRequestedPermission());
    }

    @Test
    public void newFlowShowsTheOnboardingFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = new String(app.getAssets().open("configuration.json").readAllBytes());
        // replaceFirst takes a regex, so the brace is escaped. The flag is inserted as the first
        // key inside "config"; if the asset's spacing differs, nothing is replaced and the
        // fragment check fails.
        ConfigurationRepository.from(app).load(new DTORawConfiguration(json.replaceFirst(
                "\"config\": \\{", "\"config\": {\"new_contacts_permissions_flow\": true,")), ConfigurationType.REMOTE);
        WriteActivity activity = requestContacts();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Adressbook_contacts_permission"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
