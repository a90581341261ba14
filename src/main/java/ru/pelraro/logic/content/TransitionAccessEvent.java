package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.SerializableRunnable;

/**
 * A request that a fragment makes through the DataManager: the answers come back as actions on the fragment,
 * seen through the interface I, and stop once the event is complete.
 */
public abstract class TransitionAccessEvent<F extends Fragment, I, L> implements DataManager.Callback<L>, Serializable {

    private transient F mOwner;
    private boolean mComplete;
    private boolean mLogicallyComplete;

    protected TransitionAccessEvent(F owner) {
        mOwner = owner;
    }

    public F getOwner() {
        return mOwner;
    }

    public abstract void access(AccessCallBackHolder callback) throws AccessibilityException;

    @NonNull
    protected abstract L getCallHandler(@NonNull F fragment);

    public abstract I getFragmentAsInterface(Fragment fragment);

    public abstract boolean onCancelled();

    public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder mailBoxFolder) {
        onEventComplete();
    }

    /** Runs the action on the owner while the event goes on and the owner is shown. */
    protected void handleAction(SerializableRunnable action) {
        if (!mComplete && mOwner != null && mOwner.isAdded()) {
            action.run();
        }
    }

    protected void onEventComplete() {
        mComplete = true;
    }

    public boolean isLogicallyComplete() {
        return mLogicallyComplete;
    }

    public void setLogicallyComplete(boolean logicallyComplete) {
        mLogicallyComplete = logicallyComplete;
    }

    protected DataManager getDataManagerOrThrow() throws DataManagerAccess.DataManagerNotReadyException {
        Context context = mOwner == null ? null : mOwner.getContext();
        DataManager dataManager = context == null ? null : CommonDataManager.from(context);
        if (dataManager == null) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        return dataManager;
    }
}
