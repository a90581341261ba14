/*
 * Base for mail screens that build their content view, take access errors and handle activity
 * results. onCreateView hands off to onCreateContentView, whose default null gives a fragment with
 * no view. Activity results go through RequestCode: a known code goes to handleResult, any other
 * to the framework's handling. The hook methods do nothing here, so subclasses override only the
 * ones they need.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.my.mail.R;

import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.reporter.AppReporter;

public abstract class AbstractAccessFragment extends Fragment implements AccessCallBack {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Nullable
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void onInitFailed() {
    }

    /** The fragment that mail operations started here report back to. */
    protected Fragment getOperationOwner() {
        return this;
    }

    /** Hears of the folders whose access was denied to this screen's requests. */
    protected AccessCallBack getAccessErrorDelegate() {
        return this;
    }

    protected AccessCallBack getErrorDelegate(Activity activity) {
        // The activity is not used here; the choice falls to getAccessErrorDelegate, which
        // subclasses can override.
        return getAccessErrorDelegate();
    }

    protected boolean isViewAvailable() {
        // Both checks are needed: a fragment is added before its view exists, and after its view
        // is destroyed it can still be added.
        return isAdded() && getView() != null;
    }

    protected LifecycleOwner getLifecycleScopeOwner() {
        // getViewLifecycleOwner throws when there is no view, so the fragment itself is used
        // before the view is made and after it is gone.
        return getView() != null ? getViewLifecycleOwner() : this;
    }

    /** Starts the activity for a result, or says so when no app can handle the intent. */
    protected void startActivityForResultSafely(Intent intent, RequestCode requestCode) {
        try {
            startActivityForResult(intent, requestCode.id());
        } catch (ActivityNotFoundException e) {
            // requireContext throws once the fragment is detached, so this must run while it is
            // attached.
            AppReporter.from(requireContext()).builder().withMessage(R.string.application_unavailable_to_open_this_file).asError().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RequestCode.from gives null for codes it does not know.
        RequestCode code = RequestCode.from(requestCode);
        if (code != null) {
            handleResult(code, resultCode, data);
        } else {
            // Unknown codes fall through to Fragment's own result handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleResult(RequestCode requestCode, int resultCode, Intent data) {
    }

    protected void onResultIntent(Intent data) {
    }
}
