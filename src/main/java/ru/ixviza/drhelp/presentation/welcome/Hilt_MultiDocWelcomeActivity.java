package ru.ixviza.drhelp.presentation.welcome;

import androidx.appcompat.app.AppCompatActivity;

import app.login.ActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt_MultiDocWelcomeActivity: registers the given injector (ActivityInjector, the welcome
 * variant) before the activity is created, so the settings use case is set by onCreate, and gives the
 * activity its activity component.
 */
public abstract class Hilt_MultiDocWelcomeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MultiDocWelcomeActivity() {
        super();
        // Registered in the constructor, the listener fires when the context becomes available,
        // which is before onCreate runs.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second check inside the lock, together with the volatile field, makes sure only one
        // manager is created and other threads see it fully built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the same manager, so the activity always gets the same
        // component.
        return componentManager().generatedComponent();
    }
}
