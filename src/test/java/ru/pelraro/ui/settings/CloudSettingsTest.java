/*
 * A Robolectric test of the cloud settings screen. It registers an account of Portal.ACCOUNT_TYPE
 * with token "token-1", opens CloudSettingsActivity, and expects a spinner followed by two
 * switches. It then checks that the UploadSdk singleton carries the account's token and that each
 * switch writes straight into the SDK's settings. Finally, clicking the toolbar's last child must
 * finish the activity.
 */
package ru.pelraro.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.my.mail.R;

import ru.pelraro.cloud.upload.UploadSdk;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.ui.fragments.settings.cloud.CloudSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class CloudSettingsTest {

    @Test
    public void showsAndChangesUploadSettingsAndUser() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("user@pelraro.ru", Portal.ACCOUNT_TYPE);
        accounts.addAccountExplicitly(account, "secret", null);
        // Stored under an empty token type; the SDK must see this value on the screen's start.
        accounts.setAuthToken(account, "", "token-1");

        CloudSettingsActivity activity = Robolectric.setupActivity(CloudSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.container);
        // Expected order: the spinner at 0, the auto-upload switch at 1 and the Wi-Fi-only switch
        // at 2.
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof Spinner);

        UploadSdk sdk = UploadSdk.getInstance();
        assertEquals("token-1", sdk.getAccessToken());
        assertFalse(sdk.getSettings().isAutoUploadEnabled());
        ((SwitchCompat) list.getChildAt(1)).setChecked(true);
        // No looper idle comes between the toggle and this check, so the switch's listener must
        // update the SDK settings synchronously.
        assertTrue(sdk.getSettings().isAutoUploadEnabled());
        ((SwitchCompat) list.getChildAt(2)).setChecked(false);
        assertFalse(sdk.getSettings().isUploadOnlyWifi());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Cloud", toolbar.getTitle().toString());
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }
}
