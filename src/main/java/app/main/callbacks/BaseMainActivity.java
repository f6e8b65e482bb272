/*
 * Base for MainActivity. It mirrors the login base, but its ActivityInjector uses variant 1. The
 * component manager is built on first use and then shared by componentManager and
 * generatedComponent. The view model factory returned here wraps the activity's default factory,
 * which stays the fallback.
 */
package app.main.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.login.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt_MainActivity: registers the given injector (ActivityInjector variant 1) before the
 * activity is created, and gives MainActivity its activity component and Hilt's view model
 * factory.
 */
public abstract class BaseMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, because the double-checked creation below reads this field outside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseMainActivity() {
        super();
        // The listener is added before any lifecycle callback, so it fires when the context first
        // becomes available at the start of onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock keeps a thread that waited on the lock from
        // replacing a manager another thread has just created.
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
        // Going through componentManager ensures the manager exists before the component is read.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
