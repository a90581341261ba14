/*
 * Shows the name and email of the ContactInfo from the "contactInfo" intent extra as two lines of
 * one TextView that fills the activity.
 */
package ru.pelraro.ui.addressbook.card;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.ui.addressbook.model.ContactInfo;

/** The contact card of a person from a letter: name and address. */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the starter must put a ContactInfo under "contactInfo", because getName
        // below is called on it directly.
        ContactInfo contact = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        TextView view = new TextView(this);
        view.setText(contact.getName() + "\n" + contact.getEmail());
        setContentView(view);
    }
}
