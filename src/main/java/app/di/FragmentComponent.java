/*
 * Fragment-level component built by ViewModelComponent's fragment builder. It holds the
 * application component and its parent activity component. Requests for the view-model factory go
 * up to that parent, so fragments use the same Hilt view-model factory setup as their activity.
 */
package app.di;

import app.login.LoginCallback;

import auth.LoginEmailCodeFragmentInjector;
import auth.LoginPhoneCallAuthFragmentInjector;

import browser.BrowserInjector;

import calcs.CalcsInjector;

import norsanor.NorsaNorInjector;

import detail.DetailInjector;

import favorites.FavoritesInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import reporterror.ReportErrorInjector;

import search.SearchInjector;

import settings.SettingsInjector;

public final class FragmentComponent implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, dagger.hilt.android.components.FragmentComponent, BrowserInjector, CalcsInjector, NorsaNorInjector, DetailInjector, LoginPhoneCallAuthFragmentInjector, LoginCallback, LoginEmailCodeFragmentInjector, FavoritesInjector, ReportErrorInjector, SearchInjector, SettingsInjector {
    public final AppComponent singletonComponent;
    public final ViewModelComponent viewModelComponent;

    public FragmentComponent(AppComponent singletonComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * The parent rebuilds the factory on each call, so fragments get the same view-model name set
     * as the activity.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
