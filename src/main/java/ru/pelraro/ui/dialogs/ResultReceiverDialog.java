package ru.pelraro.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import ru.pelraro.ui.RequestCode;

/** A dialog that hands its result to the fragment that opened it, tagged with a request code. */
public class ResultReceiverDialog extends DialogFragment {

    private static final String REQUEST_CODE = "result_request_code";

    public void setReceiver(Fragment receiver, RequestCode requestCode) {
        setTargetFragment(receiver, requestCode.id());
    }

    /** The result goes to the shown screen beside the dialog, under this code. */
    public void setRequestCode(RequestCode requestCode) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putInt(REQUEST_CODE, requestCode.id());
    }

    protected void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
            return;
        }
        int code = getArguments() != null ? getArguments().getInt(REQUEST_CODE) : 0;
        for (Fragment fragment : isAdded() && code != 0 ? getParentFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
            if (!(fragment instanceof DialogFragment) && fragment.isResumed()) {
                fragment.onActivityResult(code, resultCode, data);
                return;
            }
        }
    }
}
