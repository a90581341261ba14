package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.AdressBookPermissionListener;

@RunWith(RobolectricTestRunner.class)
public class AdressBookPermissionTest {

    private MailActivity requestContacts() {
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        Fragment compose = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(compose, "compose").commitNow();
        new AdressBookPermissionListener(compose, activity).requestPermission(Permission.READ_CONTACTS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void asksTheSystemDirectlyByDefault() {
        MailActivity activity = requestContacts();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Adressbook_contacts_permission"));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void newFlowShowsTheOnboardingFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = new String(app.getAssets().open("configuration.json").readAllBytes());
        ConfigurationRepository.from(app).load(new DTORawConfiguration(json.replaceFirst(
                "\"config\": \\{", "\"config\": {\"new_contacts_permissions_flow\": true,")), ConfigurationType.REMOTE);
        MailActivity activity = requestContacts();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Adressbook_contacts_permission"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
