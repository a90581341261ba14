/*
 * Opens the "Trip to the lake" letter through the OpenedLetterTest helpers and checks the actions
 * that lead out of the viewer. These cover the attachment strip opening the gallery, the compose
 * menu items, taps and long taps on the sender bubble, a long press on an address in the body, and
 * the footer's smart reply. Most checks read the next started intent from Robolectric and compare
 * its component, action and extras.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;

/** Issue 7 from an opened letter: its attachments, body links, contacts and compose. */
@RunWith(RobolectricTestRunner.class)
public class MailViewAttachmentsTest extends OpenedLetterTest {

    private RecyclerView strip(MailViewFragment fragment) {
        // Lays out the attachment gallery so that its child views exist before they are clicked.
        return layout((RecyclerView) fragment.getView().findViewById(R.id.attachments_gallery));
    }

    @Test
    public void stripShowsTheLettersAttachmentAndTapOpensIt() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        RecyclerView strip = strip(fragment);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(find(strip, "route.txt") != null);
        // The first tap only shows a dialog. Once the cache directory reports free blocks through
        // ShadowStatFs, the same tap starts the gallery.
        strip.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowStatFs.registerStats(app.getCacheDir(), 100, 100, 100);
        strip.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttachmentGalleryActivity.class.getName(), started.getComponent().getClassName());
        // The gallery receives the tapped attachment as a serialized AttachHolder under
        // "visible_attachments".
        assertEquals("route.txt", ((AttachHolder) started.getSerializableExtra("visible_attachments")).getAttach().getFullName());
    }

    @Test
    public void replyReplyAllForwardAndRedirectOpenComposeWithTheLetter() throws Exception {
        open("Trip to the lake");
        for (int item : new int[] {R.id.toolbar_mailview_action_reply, R.id.toolbar_mailview_action_reply_all,
                R.id.toolbar_mailview_action_forward, R.id.toolbar_mailview_action_redirect}) {
            // All four items are clicked before any intent is read, so four compose intents are
            // waiting.
            assertTrue(shadowOf(activity).clickMenuItem(item));
        }
        // The started intents come back latest first.
        int[] actions = {R.string.action_redirect, R.string.action_forward, R.string.action_reply, R.string.action_reply};
        for (int action : actions) {
            Intent compose = shadowOf(activity).getNextStartedActivity();
            assertEquals(WriteActivity.class.getName(), compose.getComponent().getClassName());
            assertEquals(app.getString(action), compose.getAction());
            assertEquals("1", ((NewMailParameters) compose.getParcelableExtra("extra_new_mail_params")).getHeaderInfo().getMailMessageId());
            // Reply-all also uses the reply action, together with a true "reply_all" extra. Only
            // that intent is expected to carry "previous_folder"; plain reply, forward and
            // redirect are not.
            assertEquals(action == R.string.action_reply && compose.getBooleanExtra("reply_all", false), compose.hasExtra("previous_folder"));
        }
    }

    @Test
    public void senderTapOpensTheContactCardAndLongTapOffersWriteAndCopy() throws Exception {
        // The sender's visible text contains "boris", and the clickable bubble is that view's
        // parent.
        View bubble = (View) find(open("Trip to the lake").getView().findViewById(R.id.from_addr_block), "boris").getParent();
        bubble.performClick();
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bubble.performLongClick();
        // A long tap shows a popup window whose entries are found by their string text; write
        // starts SharingActivity with the address.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.action_email_send)).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("boris@mail.example", write.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        bubble.performLongClick();
        // The copy entry puts the sender's address on the system clipboard as the first clip item.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.action_email_copy)).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("boris@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bodyLongPressOnAnAddressOffersToFindItsMail() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        WebView body = fragment.getWebView();
        // The web view is made to report an email hit, so the context menu is built for an address
        // and offers three entries.
        shadowOf(body).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.EMAIL_TYPE, "boris@mail.example"));
        fragment.onCreateContextMenu(null, body, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, items.getCount());
        // The third entry is expected to start SearchActivity for that address.
        shadowOf(items).performItemClick(2);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footerOffersTheLettersSmartReplies() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        // The smart reply appears in the footer after the letter loads, so the test waits for its
        // text before tapping it.
        waitFor(() -> find(fragment.getView(), "See you at the station!") != null);
        find(fragment.getView(), "See you at the station!").performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getString(R.string.action_reply), reply.getAction());
    }
}
