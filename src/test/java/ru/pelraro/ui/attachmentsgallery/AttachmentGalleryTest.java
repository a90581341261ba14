/*
 * Robolectric tests of the attachment gallery activity, opened through open() with one attachment
 * of mail "42" passed in intent extras. The first test checks that a file already in the cache is
 * opened through a chooser wrapping a VIEW intent with a FileProvider content URI. The second
 * checks that, with the safe-attach plate configured and no network, a status plate appears for
 * one file name and not another. The third checks that a missing file offline gives a
 * no-connection toast.
 */
package ru.pelraro.ui.attachmentsgallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.my.mail.R;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.data.entities.Attach;

@RunWith(RobolectricTestRunner.class)
public class AttachmentGalleryTest {

    private AttachmentGalleryActivity open(String name) throws Exception {
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test its own data dir.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Every attachment is typed application/pdf with size 2048, whatever its name.
        Attach attach = new Attach(new JSONObject().put("name", name).put("type", "application/pdf").put("size", 2048));
        // The mail id "42" and the name give the cache path attachments/42/<name> that the
        // activity looks up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentGalleryActivity.class)
                .putExtra("visible_attachments", new AttachHolder(attach, new AttachmentGalleryActivity.PreviewInfo(), true))
                .putExtra("mail_id", "42").putExtra("from", "a@mail.ru");
        return Robolectric.buildActivity(AttachmentGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void tappedAttachmentIsShownAndOpened() throws Exception {
        // The file is created where the activity looks for it, so the attachment counts as already
        // present.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "attachments/42/report.pdf");
        file.getParentFile().mkdirs();
        file.createNewFile();
        AttachmentGalleryActivity activity = open("report.pdf");
        activity.findViewById(R.id.attach_open).performClick();
        // The activity starts a chooser, and the VIEW intent it wraps is in EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The authority com.my.mail.files and the "cache" segment map to the app's cache
        // directory.
        assertEquals("content://com.my.mail.files/cache/attachments/42/report.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        Uri content = Uri.parse("content://other/1");
        // A URI that is already a content URI comes back unchanged.
        assertEquals(content, AttachIntent.toShareUri(content, activity));
    }

    @Test
    public void safetyPlateIsShownForCheckableFilesWhenConfigured() throws Exception {
        // safe_attach_plate set to 1 turns the plate on for this test.
        ConfigurationRepository.from(RuntimeEnvironment.getApplication()).load(new DTORawConfiguration(
                "{\"config\": {\"kaspersky_config\": {\"safe_attach_plate\": 1}, \"ad_config\": {\"consent_manager\":"
                + " {\"show_strategy\": \"NEVER\"}, \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}}}}"), ConfigurationType.REMOTE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        AttachmentGalleryActivity activity = open("scan.pdf");
        activity.findViewById(R.id.attach_open).performClick();
        ViewGroup status = activity.findViewById(R.id.attach_status);
        assertEquals(activity.getString(R.string.safe_files), ((TextView) status.getChildAt(0)).getText().toString());
        // The same configuration and the same MIME type, but a different name, give an empty
        // status. Whether the plate is shown therefore depends on the file name.
        activity = open("notes.txt");
        activity.findViewById(R.id.attach_open).performClick();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.attach_status)).getChildCount());
    }

    @Test
    public void missingFileIsNotDownloadedOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network and no cached "absent.pdf", opening shows the no-connection toast
        // instead of downloading.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        open("absent.pdf").findViewById(R.id.attach_open).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.attach_no_connection), ShadowToast.getTextOfLatestToast());
    }
}
