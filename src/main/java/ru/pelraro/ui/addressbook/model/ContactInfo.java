/*
 * Serializable pair of an email and a name, both fixed at construction, so it can travel in an
 * intent extra; two boolean flags can be set afterwards.
 */
package ru.pelraro.ui.addressbook.model;

import java.io.Serializable;

/** A person of a letter's header, as the contact card shows it. */
public class ContactInfo implements Serializable {

    private final String email;
    private final String name;
    private boolean full;
    private boolean muted;

    /**
     * Argument order is email first, then name.
     */
    public ContactInfo(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
