package app.di;

import dagger.hilt.android.internal.managers.ActivityBuilderEntry;
import dagger.hilt.android.internal.managers.RetainedLifecycleEntry;

import inject.ValueProvider;

import internals.GeneratedComponentMarker;

import retained.RetainedComponent;

import scoping.CachingProvider;

public final class ActivityComponent implements RetainedComponent, ActivityBuilderEntry, RetainedLifecycleEntry, GeneratedComponentMarker {

    public final ActivityComponent self = this;
    public final AppComponent singletonComponent;
    public ValueProvider defaultProvider;
    public ValueProvider cacheProvider;
    public ValueProvider eventsProvider;
    public ValueProvider errorHandlerProvider;

    public ActivityComponent(AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // Ids 0 to 3 must match the cases in ScopedProvider.get, which throws AssertionError on
        // any other id.
        this.defaultProvider = CachingProvider.wrap(new ScopedProvider(appComponent, 0));
        this.cacheProvider = CachingProvider.wrap(new ScopedProvider(appComponent, 1));
        this.eventsProvider = CachingProvider.wrap(new ScopedProvider(appComponent, 2));
        this.errorHandlerProvider = CachingProvider.wrap(new ScopedProvider(appComponent, 3));
    }
}
