package app.di;

import api.ApiService;
import app.domain.SettingsUseCase;
import prefs.AppPrefs;
import app.calculator.repository.PrefsApiHolder;
import app.calculator.repository.PrefsHolder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Root component; every app-wide binding is created once here and shared by the activity-retained
 * components built from it.
 */
public final class AppComponent implements fixes.FragmentContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationComponent {
  public final AppComponent selfRef = this;

  public final ApplicationContextModule contextModule;

  public Provider apiProvider;

  public Provider calcRepositoryProvider;

  public Provider calcViewModelProvider;

  public Provider sharedPrefsProvider;

  public Provider dbProvider;

  public Provider searchProvider;

  public Provider favoritesProvider;

  public Provider apiServiceProvider;

  public Provider appSettingsProvider;

  public Provider databaseProvider;

  public Provider mainViewModelProvider;

  public Provider calcsFactoryProvider;

  public Provider tagProvider;

  public Provider reportProvider;

  public Provider analyticsProvider;

  public Provider errorApiProvider;

  public Provider settingsProvider;

  public AppComponent(
      ApplicationContextModule applicationContextModuleParam) {
    this.contextModule = applicationContextModuleParam;
    // Each field wraps a provider with an integer key; the keys need not follow field order, so
    // reordering these lines is harmless, but changing a key changes which binding the field
    // returns.
    this.apiProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 1));
    this.calcRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 5));
    this.calcViewModelProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 6));
    this.sharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 7));
    this.dbProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 4));
    this.searchProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 8));
    this.favoritesProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 3));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 2));
    this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 0));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 10));
    this.mainViewModelProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 11));
    this.calcsFactoryProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 9));
    this.tagProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 13));
    this.reportProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 12));
    this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 15));
    this.errorApiProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 14));
    this.settingsProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 16));
  }

  /**
   * Builds a fresh use case on each call; only the preferences and API it reads through
   * apiProvider and apiServiceProvider are shared.
   */
  public static SettingsUseCase createMainRepository(AppComponent appComponent) {
    return new SettingsUseCase(new PrefsHolder((AppPrefs) appComponent.apiProvider.get()), appComponent.createCalcRepository());
  }

  /**
   * Not cached, so every caller gets its own holder around the shared preferences and API.
   */
  public final PrefsApiHolder createCalcRepository() {
    return new PrefsApiHolder((AppPrefs) apiProvider.get(), (ApiService) apiServiceProvider.get());
  }

  /**
   * Builds the activity-retained component on top of this one; Hilt's managers reach it through
   * the entry point.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return () -> new ActivityComponent(selfRef);
  }
}
