package ru.pelraro.logic.content;

import android.Manifest;

import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

public enum Permission {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String manifestPermission;

    Permission(String manifestPermission) {
        this.manifestPermission = manifestPermission;
    }

    /** The answer comes to the fragment's onRequestPermissionsResult under the code's id. */
    public void request(Fragment fragment, RequestCode code) {
        fragment.requestPermissions(new String[]{manifestPermission}, code.id());
    }
}
