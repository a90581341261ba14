package ru.pelraro.ui.fragments.view;

import android.text.TextUtils;

/** One address of a letter's header as the screen shows it. */
public class AddressViewModel {

    private final String name;
    private final String email;
    private final boolean full;
    private final boolean muted;
    private final boolean official;

    public AddressViewModel(String name, String email, boolean full, boolean muted, boolean official) {
        this.name = name;
        this.email = email;
        this.full = full;
        this.muted = muted;
        this.official = official;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? email : name;
    }

    /** True when the address is shown in full rather than as a name only. */
    public boolean isFull() {
        return full;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isOfficial() {
        return official;
    }
}
