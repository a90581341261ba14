/*
 * Each constant sets the footer's card through MailFooterConfiguration.setCard, which rebuilds the
 * footer. UNSUBSCRIBE shows a text-only card, ADD_CONTACT shows a card whose action opens the
 * system screen for inserting a contact, and DISABLED removes the card. The FooterBroker makes the
 * cards. apply gets the sender and, when known, the contact the letter carries.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MetaContact;

/** Which card the footer shows under a letter. */
public enum MailFooterState {

    /** The sender's letters can be unsubscribed from in the menu. */
    UNSUBSCRIBE {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                          MailFooterConfiguration<?> configuration) {
            // Action text 0 hides the button, so this card needs no click listener.
            MailFooter footer = broker.createFooter(new MailInfo(from), null);
            footer.show(R.string.mail_footer_unsubscribe, 0);
            configuration.setCard(footer);
        }
    },
    /** Offers to add the sender, with the card the letter carries, to the contacts. */
    ADD_CONTACT {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                          MailFooterConfiguration<?> configuration) {
            // The listener captures context and contact and runs only when the action is tapped.
            MailFooter footer = broker.createFooter(new MailInfo(from), v -> {
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION)
                        .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, contact != null ? contact.getEmail() : from);
                if (contact != null) {
                    // Name and phone are added only when the letter carries a contact.
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName())
                            .putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
                }
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // When no app handles the insert action, a toast is shown instead of the
                    // exception escaping the click.
                    Toast.makeText(context, R.string.application_unavailable_to_open_this_file, Toast.LENGTH_SHORT).show();
                }
            });
            footer.show(R.string.mail_footer_add_contact, R.string.mail_footer_add_contact_action);
            configuration.setCard(footer);
        }
    },
    DISABLED {
        @Override
        public void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                          MailFooterConfiguration<?> configuration) {
            // With a null card, buildFooter lays out only the sections.
            configuration.setCard(null);
        }
    };

    /**
     * Every constant must implement this, so adding a state forces its own card handling.
     */
    public abstract void apply(Context context, String from, @Nullable MetaContact contact, FooterBroker broker,
                               MailFooterConfiguration<?> configuration);

    /** The screen that makes the footer's card and hears from it. */
    public interface FooterBroker {
        MailFooter createFooter(MailInfo owner, @Nullable View.OnClickListener delegate);

        void onFooterRetry();

        void onRefreshRequested();
    }
}
