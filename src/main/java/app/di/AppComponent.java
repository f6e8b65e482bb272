package app.di;

import app.api.AuthApi;
import app.domain.SettingsUseCase;
import app.prefs.Preferences;
import app.calculator.repository.PrefsApiHolder;
import app.calculator.repository.PrefsHolder;
import dagger.hilt.android.internal.managers.d_2;

/**
 * Root component; every app-wide binding is created once here and shared by the activity-retained
 * components built from it.
 */
public final class AppComponent implements f9.a_2,
        d_2,
        j9.a_2,
        ApplicationComponent {
  public final AppComponent selfRef = this;

  public final i9.a_2 contextModule;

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
      i9.a_2 applicationContextModuleParam) {
    this.contextModule = applicationContextModuleParam;
    // Each field wraps a provider with an integer key; the keys need not follow field order, so
    // reordering these lines is harmless, but changing a key changes which binding the field
    // returns.
    this.apiProvider = k9.a_2.a(new SingletonProvider(selfRef, 1));
    this.calcRepositoryProvider = k9.a_2.a(new SingletonProvider(selfRef, 5));
    this.calcViewModelProvider = k9.a_2.a(new SingletonProvider(selfRef, 6));
    this.sharedPrefsProvider = k9.a_2.a(new SingletonProvider(selfRef, 7));
    this.dbProvider = k9.a_2.a(new SingletonProvider(selfRef, 4));
    this.searchProvider = k9.a_2.a(new SingletonProvider(selfRef, 8));
    this.favoritesProvider = k9.a_2.a(new SingletonProvider(selfRef, 3));
    this.apiServiceProvider = k9.a_2.a(new SingletonProvider(selfRef, 2));
    this.appSettingsProvider = k9.a_2.a(new SingletonProvider(selfRef, 0));
    this.databaseProvider = k9.a_2.a(new SingletonProvider(selfRef, 10));
    this.mainViewModelProvider = k9.a_2.a(new SingletonProvider(selfRef, 11));
    this.calcsFactoryProvider = k9.a_2.a(new SingletonProvider(selfRef, 9));
    this.tagProvider = k9.a_2.a(new SingletonProvider(selfRef, 13));
    this.reportProvider = k9.a_2.a(new SingletonProvider(selfRef, 12));
    this.analyticsProvider = k9.a_2.a(new SingletonProvider(selfRef, 15));
    this.errorApiProvider = k9.a_2.a(new SingletonProvider(selfRef, 14));
    this.settingsProvider = k9.a_2.a(new SingletonProvider(selfRef, 16));
  }

  /**
   * Builds a fresh use case on each call; only the preferences and API it reads through
   * apiProvider and apiServiceProvider are shared.
   */
  public static SettingsUseCase createMainRepository(AppComponent appComponent) {
    return new SettingsUseCase(new PrefsHolder((Preferences) appComponent.apiProvider.get()), appComponent.createCalcRepository());
  }

  /**
   * Not cached, so every caller gets its own holder around the shared preferences and API.
   */
  public final PrefsApiHolder createCalcRepository() {
    return new PrefsApiHolder((Preferences) apiProvider.get(), (AuthApi) apiServiceProvider.get());
  }
}
