package app.di;

import app.login.LoginHost;

import builders.ViewModelBuilder;

import dagger.hilt.android.internal.managers.FragmentBuilderEntry;

import entry.EntryActivityInjector;

import factories.SettingsUseCase;

import host.HostActivityInjector;

import internals.GeneratedComponentMarker;

import lifecycle.ActivityScopeEntry;

import sets.FixedSet;

public final class ViewModelComponent implements ActivityScopeEntry, FragmentBuilderEntry, GeneratedComponentMarker, LoginHost, HostActivityInjector, EntryActivityInjector {
    public final ViewModelComponent self = this;
    public final AppComponent mainViewModelProvider;
    public final ActivityComponent searchProvider;

    public ViewModelComponent(AppComponent mainViewModelProvider, ActivityComponent activityComponent) {
        this.mainViewModelProvider = mainViewModelProvider;
        this.searchProvider = activityComponent;
    }

    /**
     * Builds a new factory on every call. The set names, by fully qualified class name, every view
     * model it may create: six direct arguments plus the three in the trailing array. A new view
     * model class must be added here.
     */
    public final SettingsUseCase getViewModelFactory() {
        SettingsUseCase settingsUseCase = new SettingsUseCase(FixedSet.of("ru.ixviza.drhelp.presentation.browser.BrowserViewModel", "ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel", "ru.ixviza.drhelp.presentation.calcs.CalcsViewModel", "ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel", "ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel", "ru.ixviza.drhelp.presentation.main.MainViewModel", new String[]{"ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel", "ru.ixviza.drhelp.presentation.search.SearchViewModel", "ru.ixviza.drhelp.presentation.settings.SettingsViewModel"}), 16, new ViewModelBuilder(this.mainViewModelProvider, this.searchProvider));
        return settingsUseCase;
    }
}
