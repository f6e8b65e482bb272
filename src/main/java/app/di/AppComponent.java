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

  public ga.a_2 apiProvider;

  public ga.a_2 calcRepositoryProvider;

  public ga.a_2 calcViewModelProvider;

  public ga.a_2 sharedPrefsProvider;

  public ga.a_2 dbProvider;

  public ga.a_2 searchProvider;

  public ga.a_2 favoritesProvider;

  public ga.a_2 apiServiceProvider;

  public ga.a_2 appSettingsProvider;

  public ga.a_2 databaseProvider;

  public ga.a_2 mainViewModelProvider;

  public ga.a_2 calcsFactoryProvider;

  public ga.a_2 tagProvider;

  public ga.a_2 reportProvider;

  public ga.a_2 analyticsProvider;

  public ga.a_2 errorApiProvider;

  public ga.a_2 settingsProvider;

  public AppComponent(
      ApplicationContextModule applicationContextModuleParam) {
    this.contextModule = applicationContextModuleParam;
    // Each field wraps a provider with an integer key; the keys need not follow field order, so
    // reordering these lines is harmless, but changing a key changes which binding the field
    // returns.
    this.apiProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 1));
    this.calcRepositoryProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 5));
    this.calcViewModelProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 6));
    this.sharedPrefsProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 7));
    this.dbProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 4));
    this.searchProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 8));
    this.favoritesProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 3));
    this.apiServiceProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 2));
    this.appSettingsProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 0));
    this.databaseProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 10));
    this.mainViewModelProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 11));
    this.calcsFactoryProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 9));
    this.tagProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 13));
    this.reportProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 12));
    this.analyticsProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 15));
    this.errorApiProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 14));
    this.settingsProvider = k9.a_2.a(new SwitchingProvider2(selfRef, 16));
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
