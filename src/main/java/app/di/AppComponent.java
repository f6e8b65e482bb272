/*
 * Holds the application-wide dependency graph. The constructor wraps seventeen SwitchingProvider2
 * instances in DoubleCheck, so each binding is created lazily on its first get() and the same
 * instance comes back afterwards. Other components reach these singletons by reading the public
 * provider fields directly. The factory methods here build new holders on each call around those
 * shared objects, and retainedComponentBuilder is the entry into the per-activity graph, which
 * keeps a reference back to this component.
 */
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

public final class AppComponent implements fixes.FragmentContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationComponent {
  /**
   * Initialised before the constructor body runs, so the providers created there already receive a
   * non-null reference to this component.
   */
  public final AppComponent selfRef = this;

  public final ApplicationContextModule contextModule;

  public Provider appPrefsProvider;

  public Provider loggingInterceptorProvider;

  public Provider curlLoggingInterceptorProvider;

  public Provider tokenAuthenticatorProvider;

  public Provider okHttpClientProvider;

  public Provider moshiConverterFactoryProvider;

  public Provider retrofitProvider;

  public Provider apiServiceProvider;

  public Provider appLauncherProvider;

  public Provider databaseProvider;

  public Provider stringProviderProvider;

  public Provider calcInfoRepositoryProvider;

  public Provider firstAdsRetrofitProvider;

  public Provider firstAdsApiProvider;

  public Provider secondAdsRetrofitProvider;

  public Provider secondAdsApiProvider;

  public Provider providerHolderProvider;

  public AppComponent(
      ApplicationContextModule applicationContextModuleParam) {
    this.contextModule = applicationContextModuleParam;
    // DoubleCheck.provider memoises: the wrapped SwitchingProvider2 is asked for a value at most
    // once, and every later get() on this field returns that same object.
    this.appPrefsProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 1));
    this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 5));
    this.curlLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 6));
    this.tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 7));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 4));
    this.moshiConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 8));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 3));
    this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 2));
    this.appLauncherProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 0));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 10));
    this.stringProviderProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 11));
    this.calcInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 9));
    this.firstAdsRetrofitProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 13));
    this.firstAdsApiProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 12));
    this.secondAdsRetrofitProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 15));
    this.secondAdsApiProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 14));
    this.providerHolderProvider = DoubleCheck.provider(new SwitchingProvider2(selfRef, 16));
  }

  /**
   * Builds a fresh use case on each call; only the preferences and API it reads through
   * appPrefsProvider and apiServiceProvider are shared.
   */
  public static SettingsUseCase createSettingsUseCase(AppComponent appComponent) {
    return new SettingsUseCase(new PrefsHolder((AppPrefs) appComponent.appPrefsProvider.get()), appComponent.createPrefsApiHolder());
  }

  /**
   * Creates a new holder on each call, but the AppPrefs and ApiService inside it are the single
   * shared instances from the DoubleCheck providers; if nothing has asked for them yet, the first
   * call also creates them.
   */
  public final PrefsApiHolder createPrefsApiHolder() {
    return new PrefsApiHolder((AppPrefs) appPrefsProvider.get(), (ApiService) apiServiceProvider.get());
  }

  /**
   * Builds the activity-retained component on top of this one; Hilt's managers reach it through
   * the entry point.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call to the returned builder creates a new ActivityComponent that points back at this
    // same application component.
    return () -> new ActivityComponent(selfRef);
  }
}
