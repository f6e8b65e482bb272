/*
 * One provider class serves the four retained-scope bindings of ActivityComponent, chosen by id.
 * Id 0 makes a retained lifecycle, ids 1 and 2 read the navigator holder and router from
 * StorageModule's shared provider, and id 3 builds a Toaster around the app-level ProviderHolder.
 * Any other id throws AssertionError.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import modules.StorageModule;

import dialogs.ProviderHolder;

import navigation.ScreenRouter;

import messages.Toaster;

public final class ScopedProvider implements Provider<Object> {
    public final int id;
    public final AppComponent singletonComponent;

    public ScopedProvider(AppComponent appComponent, int id) {
        this.singletonComponent = appComponent;
        this.id = id;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int id = this.id;
        if (id == 0) {
            return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
        if (id == 1) {
            NavigatorHolder navigatorHolder = StorageModule.INSTANCE.provider.getNavigatorHolder();
            // Throws if the module returned null, so a null is never cached by the wrapping
            // DoubleCheck.
            Preconditions.checkNotNullFromProvides(navigatorHolder);
            return navigatorHolder;
        }
        if (id == 2) {
            ScreenRouter router = StorageModule.INSTANCE.provider.getRouter();
            Preconditions.checkNotNullFromProvides(router);
            return router;
        }
        if (id != 3) {
            throw new AssertionError(id);
        }
        // The Toaster is built around whatever ProviderHolder the application component's provider
        // yields.
        ProviderHolder errorHandler = (ProviderHolder) this.singletonComponent.providerHolderProvider.get();
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        return new Toaster(errorHandler);
    }
}
