/*
 * Collects the saved state handle for one view model. It then builds that view model's component
 * from the handle plus the singleton and activity components passed to the constructor.
 * savedStateHandle must be called before build, whose requirement check throws otherwise.
 */
package builders;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityComponent;
import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponent;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component for one view model from the saved state handle it gets.
 */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityComponent activityComponent;
    public SavedStateHandle savedStateHandle;

    public ViewModelBuilder(AppComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle fails here at once, so build never sees a handle that was explicitly set
        // to null.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // Each build call makes a new component; the fields stay set, so a second build reuses the
        // same handle.
        return new ActivityRetainedComponentImpl(singletonComponent, activityComponent, savedStateHandle);
    }
}
