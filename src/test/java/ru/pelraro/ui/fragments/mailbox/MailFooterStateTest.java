/*
 * Tests the ADD_CONTACT footer state on a footer configuration that already holds a smart-reply
 * view. Applying the state with a parsed contact adds a plate above the reply that names the
 * address. The plate's action starts the contacts insert intent carrying the contact's name.
 * Applying DISABLED afterwards removes the plate and leaves only the reply view.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.mail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MetaContact;

@RunWith(RobolectricTestRunner.class)
public class MailFooterStateTest {

    /**
     * Gives MailFooterConfiguration its section keys. Every section returns a new Default
     * delegate.
     */
    enum Sections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY, CARD;

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return new AddFooterComponentDelegate.Default();
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void addContactCardGoesOnTopAndOpensTheContactEditorWithTheLettersCard() {
        // The configuration is built with null as its second argument, and the tests run with
        // that.
        MailFooterConfiguration<Sections> configuration = new MailFooterConfiguration<>(activity, null);
        View reply = new View(activity);
        configuration.addComponent(reply, Sections.SMART_REPLY);
        // The broker builds a MailFooter bound to its owner and click delegate. Retry and refresh
        // do nothing, because the test never triggers them.
        MailFooterState.FooterBroker broker = new MailFooterState.FooterBroker() {
            public MailFooter createFooter(MailInfo owner, View.OnClickListener delegate) {
                MailFooter footer = new MailFooter(activity);
                footer.bind(owner, delegate);
                return footer;
            }

            public void onFooterRetry() {
            }

            public void onRefreshRequested() {
            }
        };

        MailFooterState.ADD_CONTACT.apply(activity, "ann@example.com",
                MetaContact.parse("{\"email\": \"ann@example.com\", \"name\": \"Ann\"}"), broker, configuration);
        ViewGroup footer = (ViewGroup) configuration.getFooterView();
        assertEquals(2, footer.getChildCount());
        // The reply added first now sits at index 1, so the plate was put at index 0 above it.
        assertSame(reply, footer.getChildAt(1));
        assertEquals("Add ann@example.com to your contacts?",
                ((TextView) footer.getChildAt(0).findViewById(R.id.mailview_plate_text)).getText().toString());

        footer.getChildAt(0).findViewById(R.id.mailview_plate_action).performClick();
        // Robolectric records the started intent on the application's shadow instead of launching
        // the contact editor.
        Intent intent = org.robolectric.Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, intent.getAction());
        assertEquals("Ann", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));

        // DISABLED is applied with no contact, and the plate is expected to go while the reply
        // stays.
        MailFooterState.DISABLED.apply(activity, "ann@example.com", null, broker, configuration);
        assertEquals(1, footer.getChildCount());
    }
}
