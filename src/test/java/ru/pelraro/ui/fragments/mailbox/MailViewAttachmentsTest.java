package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.writemail.WriteActivity;

/** Issue 7 from an opened letter: its attachments, body links, contacts and compose. */
@RunWith(RobolectricTestRunner.class)
public class MailViewAttachmentsTest extends OpenedLetterTest {

    private RecyclerView strip(MailViewFragment fragment) {
        return layout((RecyclerView) fragment.getView().findViewById(R.id.attachments_gallery));
    }

    @Test
    public void stripShowsTheLettersAttachmentAndTapOpensIt() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        RecyclerView strip = strip(fragment);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(find(strip, "route.txt") != null);
        strip.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowStatFs.registerStats(app.getCacheDir(), 100, 100, 100);
        strip.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttachmentGalleryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("route.txt", ((AttachHolder) started.getSerializableExtra("visible_attachments")).getAttach().getFullName());
    }

    @Test
    public void replyReplyAllForwardAndRedirectOpenComposeWithTheLetter() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        fragment.reply();
        fragment.replyAll();
        fragment.forward();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_mailview_action_redirect));
        // The started intents come back latest first.
        int[] actions = {R.string.action_redirect, R.string.action_forward, R.string.action_reply, R.string.action_reply};
        for (int action : actions) {
            Intent compose = shadowOf(activity).getNextStartedActivity();
            assertEquals(WriteActivity.class.getName(), compose.getComponent().getClassName());
            assertEquals(app.getString(action), compose.getAction());
            assertEquals("1", ((NewMailParameters) compose.getParcelableExtra("extra_new_mail_params")).getHeaderInfo().getMailMessageId());
            assertEquals(action == R.string.action_reply && compose.getBooleanExtra("reply_all", false), compose.hasExtra("previous_folder"));
        }
    }
}
