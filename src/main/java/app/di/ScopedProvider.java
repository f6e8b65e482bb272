package app.di;

import checks.NullGuards;

import com.google.android.gms.internal.measurement.ProvisionChecks;

import inject.ValueProvider;

import lifecycle.RetainedLifecycleHolder;

import modules.StorageModule;

import dialogs.ProviderHolder;

import navigation.ScreenRouter;

import store.KeyValueStore;

import toasts.Toaster;

public final class ScopedProvider implements ValueProvider {
    public final int id;
    public final AppComponent singletonComponent;

    public ScopedProvider(AppComponent appComponent, int i) {
        this.singletonComponent = appComponent;
        this.id = i;
    }

    /**
     * The id selects the binding. 0 builds a new holder, 1 returns the store, 2 returns the
     * router, 3 builds a new toaster. Any other id throws AssertionError. Ids 0 and 3 create a
     * fresh object on each call, so sharing rests on the wrapper around this provider.
     */
    @Override // inject.ValueProvider
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            return new RetainedLifecycleHolder();
        }
        if (i == 1) {
            KeyValueStore calculatorsDataSource = StorageModule.INSTANCE.provider.store;
            ProvisionChecks.checkProvided(calculatorsDataSource);
            return calculatorsDataSource;
        }
        if (i == 2) {
            ScreenRouter screenRouterProvider = (ScreenRouter) StorageModule.INSTANCE.provider;
            ProvisionChecks.checkProvided(screenRouterProvider);
            return screenRouterProvider;
        }
        if (i != 3) {
            throw new AssertionError(i);
        }
        ProviderHolder errorHandler = (ProviderHolder) this.singletonComponent.settingsProvider.get();
        NullGuards.checkParameter(errorHandler, "errorHandler");
        return new Toaster(errorHandler);
    }
}
