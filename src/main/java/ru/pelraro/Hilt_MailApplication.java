/*
 * Base class of MailApplication that holds its Hilt application component and gives it to Hilt
 * through componentManager and generatedComponent.
 */
package ru.pelraro;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Written by hand in the form Hilt generates (its processors don't run in this build). */
public abstract class Hilt_MailApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The manager builds one SingletonC on the first generatedComponent call and then keeps
     * returning it; the cast throws ClassCastException unless the running application is a
     * MailApplication.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new MailApplication_HiltComponents.SingletonC((MailApplication) Hilt_MailApplication.this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
