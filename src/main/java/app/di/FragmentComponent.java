package app.di;

import app.login.LoginCallback;
import app.login.LoginFormInjector;
import app.login.LoginScreenInjector;

import browser.BrowserInjector;

import calcs.CalcsInjector;

import norsanor.NorsaNorInjector;

import detail.DetailInjector;

import favorites.FavoritesInjector;

import internals.GeneratedComponentMarker;

import lifecycle.FragmentScopeEntry;

import reporterror.ReportErrorInjector;

import search.SearchInjector;

import settings.SettingsInjector;

/**
 * Serves as injector for every screen and draws its injections from the app and view model
 * components.
 */
public final class FragmentComponent implements FragmentScopeEntry, GeneratedComponentMarker, BrowserInjector, CalcsInjector, NorsaNorInjector, DetailInjector, LoginScreenInjector, LoginCallback, LoginFormInjector, FavoritesInjector, ReportErrorInjector, SearchInjector, SettingsInjector {
    public final AppComponent singletonComponent;
    public final ViewModelComponent viewModelComponent;

    public FragmentComponent(AppComponent singletonComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
