/*
 * Retained-scope component that lives across single activity instances. It keeps the application
 * component and holds four bindings that are created lazily and then cached. It builds an
 * activity-level ViewModelComponent on request. Hilt reads the retained lifecycle through it, and
 * every activity component it builds gets this object as its parent.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final ActivityComponent self = this;
    public final AppComponent singletonComponent;
    public Provider lifecycleProvider;
    public Provider navigatorHolderProvider;
    public Provider router;
    public Provider toaster;

    public ActivityComponent(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // DoubleCheck makes each provider run its ScopedProvider case at most once and return the
        // same object afterwards. So the lifecycle, navigator holder, router and toaster are each
        // shared by everything built from this component. The ids 0 to 3 select the branch in
        // ScopedProvider.get.
        this.lifecycleProvider = DoubleCheck.provider(new ScopedProvider(appComponent, 0));
        this.navigatorHolderProvider = DoubleCheck.provider(new ScopedProvider(appComponent, 1));
        this.router = DoubleCheck.provider(new ScopedProvider(appComponent, 2));
        this.toaster = DoubleCheck.provider(new ScopedProvider(appComponent, 3));
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Builds the activity component for one activity on top of this retained component.
     */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is only checked for null and is not stored. build() makes the
                // component from the parent objects alone.
                Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ViewModelComponent(singletonComponent, self);
            }
        };
    }
}
