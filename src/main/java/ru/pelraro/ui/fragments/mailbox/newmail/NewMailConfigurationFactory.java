/*
 * Builds the compose configuration, always with the new_mail_fragment layout.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import com.my.mail.R;

public class NewMailConfigurationFactory {

    public NewMailConfiguration create() {
        return new NewMailConfiguration(R.layout.new_mail_fragment);
    }
}
