package ru.pelraro.ui.dialogs;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/** A dialog that hands its result to the fragment that opened it, tagged with a request code. */
public class ResultReceiverDialog extends DialogFragment {

    public void setReceiver(Fragment receiver, RequestCode requestCode) {
        setTargetFragment(receiver, requestCode.id());
    }

    protected void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }
}
