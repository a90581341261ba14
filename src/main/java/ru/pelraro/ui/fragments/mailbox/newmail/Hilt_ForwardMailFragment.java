/*
 * Ties a FilledWithWebViewMailFragment subclass into Hilt injection. Attaching creates the
 * component context once and injects the fields once through the fragment component; the manager
 * behind that component is created lazily under a lock and cached. getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory return wrappers over the parent's results, so inflated
 * views and view models draw on the same component.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


/**
 * inject() casts this to ForwardMailFragment, so any other subclass would fail when injection runs.
 */
public abstract class Hilt_ForwardMailFragment extends FilledWithWebViewMailFragment implements GeneratedComponentManagerHolder {

    /**
     * Read without the lock in componentManager(), so volatile ensures a fully built manager is
     * visible across threads.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    private boolean contextFixed;

    /**
     * Flips to true before injecting; later onAttach calls skip injection, so the fields keep
     * their first values.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records FragmentGetContextFix's flag from the host context, which getContext uses to
            // decide whether to answer null once the fragment is detached.
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so only one thread creates the manager;
                // createComponentManager runs at most once per fragment.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix flag is set.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ForwardMailFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<ForwardMailFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws if the fragment, already holding a wrapper, is attached to another activity; a
        // null wrapper means this is the first attach.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injects after super.onAttach, once the fragment has its host.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
