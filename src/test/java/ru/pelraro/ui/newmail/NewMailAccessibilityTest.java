/*
 * Tests screen-reader support in compose, with Robolectric's accessibility manager enabled and
 * touch exploration on. The first test puts one BubbleView into a to-field CompoundLetterView and
 * hands that field and two more to NewMailAccessibilityDelegate. It then checks the bubble's
 * spoken description and that a click on its close icon after it gains accessibility focus removes
 * the bubble. The second test builds a forward compose screen from an intent and checks the send
 * item's title.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailAccessibilityDelegate;
import ru.pelraro.ui.writemail.WriteActivity;

@RunWith(RobolectricTestRunner.class)
public class NewMailAccessibilityTest {

    @Test
    public void talkBackDescribesRecipientsAndRemovesAFocusedBubble() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both flags are set, so the manager reports a screen reader using touch exploration.
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);
        // Views are built in the app theme, so themed attributes in their layouts resolve.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        CompoundLetterView to = new CompoundLetterView(context, null);
        // Inflated without attaching, the bubble is added to the field explicitly below.
        BubbleView bubble = (BubbleView) LayoutInflater.from(context).inflate(R.layout.bubble_item, to, false);
        ((TextView) bubble.findViewById(com.vk.qr.R.id.text)).setText("anna@mail.example");
        to.addView(bubble);

        // The delegate is set up after the bubble is in the field; the field holding it is passed
        // first, and the description below is prefixed "TO".
        new NewMailAccessibilityDelegate().setupAccessibility(to, new CompoundLetterView(context, null), new CompoundLetterView(context, null));
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        bubble.onInitializeAccessibilityNodeInfo(info);
        assertEquals("TO anna@mail.example", info.getContentDescription().toString());

        View close = bubble.findViewById(R.id.left_icon);
        // An accessibility-focus event is fed to the close icon before the click, as a screen
        // reader would do.
        close.onInitializeAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED));
        close.performClick();
        assertEquals(0, to.getChildCount());
    }

    @Test
    public void talkBackNamesTheSendButtonOfCompose() {
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);
        // The forward intent gets a parcelable of new-mail parameters with an empty HeaderInfo,
        // enough for the screen to start.
        Intent forward = WriteActivity.createIntent(RuntimeEnvironment.getApplication(), R.string.action_forward)
                .putExtra("extra_new_mail_params", (Parcelable) new NewMailParameters.Builder().setHeaderInfo(new HeaderInfo()).build());
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, forward).setup().get();
        // The menu item's title is what the screen reader speaks for send.
        assertEquals("Send email", shadowOf(activity).getOptionsMenu().findItem(R.id.send).getTitle().toString());
    }
}
