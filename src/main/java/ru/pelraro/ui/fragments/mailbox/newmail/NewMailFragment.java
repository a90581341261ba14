package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;

/** The new-letter compose screen; its recipient format is shared by the other compose screens. */
public class NewMailFragment {

    /** "Name" <address> when the name is known, else the address; what was typed when it holds no address. */
    public static String formatRecipientAddress(String address, String nameFromAddress, String enteredString) {
        if (!address.contains("@")) {
            return enteredString;
        }
        return TextUtils.isEmpty(nameFromAddress) ? address : "\"" + nameFromAddress + "\" <" + address + ">";
    }
}
