package ru.pelraro.logic.content;

import android.Manifest;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

public enum Permission {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String manifestPermission;

    Permission(String manifestPermission) {
        this.manifestPermission = manifestPermission;
    }

    public boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, manifestPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /** After a denial: true when the user asked not to be asked again. */
    public boolean cannotBeRequested(Activity activity) {
        return !isGranted(activity) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, manifestPermission);
    }

    /** The answer comes to the fragment's onRequestPermissionsResult under the code's id. */
    public void request(Fragment fragment, RequestCode code) {
        fragment.requestPermissions(new String[]{manifestPermission}, code.id());
    }
}
