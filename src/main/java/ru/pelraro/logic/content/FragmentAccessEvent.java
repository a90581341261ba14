/*
 * Base for a data request a fragment makes. A subclass's access starts the call, and the
 * DataManager later hands handle a Call, which handle runs on the listener from getCallHandler.
 * The fragment field is transient, so after deserialization it is null: getDataManagerOrThrow then
 * throws and handle drops every answer.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.pelraro.logic.content.impl.CommonDataManager;

/** A data request of a fragment; its answer reaches the fragment only while it is added. */
public abstract class FragmentAccessEvent<F extends Fragment, L> implements DataManager.Callback<L>, Serializable {

    /**
     * Not serialized, so a restored event holds null here.
     */
    private final transient F fragment;

    protected FragmentAccessEvent(@NonNull F fragment) {
        this.fragment = fragment;
    }

    public abstract void access(AccessCallBackHolder accessor) throws AccessibilityException;

    @NonNull
    protected abstract L getCallHandler(@NonNull F fragment);

    /**
     * Throws when the fragment is gone or not attached, since there is then no context to locate
     * the manager from.
     */
    protected CommonDataManager getDataManagerOrThrow() throws AccessibilityException {
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            throw new AccessibilityException();
        }
        return CommonDataManager.from(context);
    }

    @Override
    public void handle(DataManager.Call<L> call) {
        if (fragment != null && fragment.isAdded()) {
            call.call(getCallHandler(fragment));
        }
    }
}
