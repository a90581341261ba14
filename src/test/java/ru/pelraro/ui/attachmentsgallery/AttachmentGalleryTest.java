package ru.pelraro.ui.attachmentsgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.data.entities.Attach;

@RunWith(RobolectricTestRunner.class)
public class AttachmentGalleryTest {

    @Test
    public void tappedAttachmentIsShown() throws Exception {
        Attach attach = new Attach(new JSONObject().put("name", "report.pdf").put("size", 2048));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentGalleryActivity.class)
                .putExtra("visible_attachments", new AttachHolder(attach, new AttachmentGalleryActivity.PreviewInfo(), true));
        AttachmentGalleryActivity activity = Robolectric.buildActivity(AttachmentGalleryActivity.class, intent).setup().get();
        TextView shown = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("report.pdf\n2"));
    }

    @Test
    public void appFilesAreHandedOutAsContentUris() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt");
        Uri uri = AttachIntent.toShareUri(Uri.fromFile(file), RuntimeEnvironment.getApplication());
        assertEquals("content://com.my.mail.files/files/a.txt", uri.toString());
        Uri content = Uri.parse("content://other/1");
        assertEquals(content, AttachIntent.toContentUri(content, RuntimeEnvironment.getApplication()));
    }
}
