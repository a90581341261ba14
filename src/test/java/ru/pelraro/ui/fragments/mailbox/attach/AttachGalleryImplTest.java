/*
 * Exercises the attachment gallery inside a Robolectric activity. The header() helper builds a
 * layout carrying every view id the tests later query and then attaches the gallery to it; the
 * tests feed attachments and read back the rendered strip, tap routing, calendar detection and the
 * status plate. The gallery is built once per test instance from suppliers over the shared
 * attachments list, so adding to that list changes what it reports without another setAttachments
 * call. Taps land in clicks, with long taps stored as negative numbers.
 */
package ru.pelraro.ui.fragments.mailbox.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.my.mail.R;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;

@RunWith(RobolectricTestRunner.class)
public class AttachGalleryImplTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Attach> attachments = new ArrayList<>();
    private final List<Integer> clicks = new ArrayList<>();
    /**
     * Count and list are handed over as suppliers over the attachments field rather than as
     * copies, which is why loneCalendarInviteIsRecognised can add to the list after construction
     * and see hasCalendarAttachment change.
     */
    private final AttachGalleryImpl gallery = new AttachGalleryImpl(() -> "42", attachments::size, () -> attachments,
            Collections::emptyList, MailAppDependencies.analytics(activity), Configuration.AttachSafetyPlate.NONE, () -> 5L);

    /**
     * Every attachment gets the same size of 10. JSONObject.put declares a checked JSONException,
     * so it is rethrown as an AssertionError to fail the test without a throws clause.
     */
    private static Attach attach(String name, String type) {
        try {
            return new Attach(new org.json.JSONObject().put("name", name).put("type", type).put("size", 10));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The recycler is given a fixed 400x100 size so that it can later be laid out by hand. The
     * content view is set before attachTo so the header already sits in the activity's window.
     */
    private ViewGroup header() {
        LinearLayout header = new LinearLayout(activity);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setId(R.id.attachments_gallery);
        header.addView(recycler, new LinearLayout.LayoutParams(400, 100));
        TextView label = new TextView(activity);
        label.setId(R.id.mailbox_attach_count_label);
        header.addView(label);
        Group group = new Group(activity);
        group.setId(R.id.mailbox_mailcontent_attachcounter_view);
        header.addView(group);
        Space space = new Space(activity);
        space.setId(R.id.attachments_gallery_top_space);
        header.addView(space);
        FrameLayout status = new FrameLayout(activity);
        status.setId(R.id.attach_status);
        header.addView(status);
        activity.setContentView(header);
        gallery.attachTo(header, new ru.pelraro.march.viewmodel.ViewModelObtainer() { });
        return header;
    }

    private final AttachmentsAdapter.OnAttachClickListener listener = new AttachmentsAdapter.OnAttachClickListener() {
        public void onAttachClick(int position) {
            clicks.add(position);
        }

        public void onAttachLongClick(int position) {
            // A long tap is stored as -position - 1, so a long tap on position 0 becomes -1 and
            // cannot be confused with a plain tap on position 0.
            clicks.add(-position - 1);
        }
    };

    @Test
    public void stripShowsAttachmentsAndReportsTaps() {
        ViewGroup header = header();
        int[] postInitRuns = {0};
        // The post-init callback is counted rather than checked for content. It must not run at
        // registration (count 0) and must run exactly once after attachments arrive, even though
        // setAttachments is called twice below.
        gallery.invokePostInit(host -> {
            postInitRuns[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(0, postInitRuns[0]);
        attachments.add(attach("report.pdf", "application/pdf"));
        // The strip mixes a file attachment with a money transfer item whose id "t1" is cancelled
        // at the end of the test.
        List<AttachableEntity> items = Arrays.asList(attachments.get(0), new AttachMoneyViewModel("t1", "100 RUB"));
        gallery.setAttachments(activity, items, "a@b.ru", listener, position -> { });
        gallery.setAttachments(items);
        assertEquals(1, postInitRuns[0]);
        // Drains the main looper so posted adapter updates are applied before the strip is
        // measured.
        ShadowLooper.idleMainLooper();
        RecyclerView recycler = header.findViewById(R.id.attachments_gallery);
        // RecyclerView creates its child views only during layout, so the strip is measured and
        // laid out at 400x100 by hand.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 400, 100);
        assertEquals("report.pdf", ((TextView) recycler.getChildAt(0)).getText().toString());
        recycler.getChildAt(1).performClick();
        recycler.getChildAt(0).performLongClick();
        // A tap on child 1 records 1, and a long tap on child 0 records -0 - 1 = -1.
        assertEquals(Arrays.asList(1, -1), clicks);
        assertTrue(gallery.hasAttachments());
        assertFalse(gallery.hasCalendarAttachment());
        assertEquals(activity.getString(R.string.unchecked_files),
                ((TextView) ((ViewGroup) header.findViewById(R.id.attach_status)).getChildAt(0)).getText().toString());
        // Cancelling transaction "t1" drops the money item, so the two entries shrink to the
        // single pdf.
        gallery.process(new CancelMoneyTransactionProcessor(), "t1");
        assertEquals(1, gallery.getAttachments().size());
    }

    @Test
    public void loneCalendarInviteIsRecognised() {
        header();
        attachments.add(attach("invite.ics", "text/calendar"));
        assertTrue(gallery.hasCalendarAttachment());
        attachments.add(attach("b.txt", "text/plain"));
        assertFalse(gallery.hasCalendarAttachment());
    }
}
