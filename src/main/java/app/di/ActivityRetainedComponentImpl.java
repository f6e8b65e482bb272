/*
 * Builds the nine view models of this screen scope through SwitchingProvider, each tagged with an
 * id from 0 to 8, and hands them to Hilt's view-model factory as a map keyed by fully qualified
 * class name. Every provider holds this object, so each view model built here reads the same
 * savedStateHandle and the same application component. The static helpers build fresh repositories
 * on each call on top of the application component's singleton providers, and SwitchingProvider
 * calls them while it constructs view models.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import ads.AdsApi;
import api.ApiService;
import app.data.dao.AdsRepository;
import app.calculator.repository.PrefsApiHolder;
import app.multi.DataHolder;
import data.FavoritesRepository;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Scoped to retained activity state; it holds the saved state handle that several view models get as
 * their last argument.
 */
public final class ActivityRetainedComponentImpl implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  /**
   * Shared singletons come from here; it is the same object the constructor hands to every
   * SwitchingProvider as its own appComponent.
   */
  public final AppComponent appComponent;

  public final SavedStateHandle savedStateHandle;

  public SwitchingProvider browserProvider;

  public SwitchingProvider norsaNorProvider;

  public SwitchingProvider calcsProvider;

  public SwitchingProvider detailCalcProvider;

  public SwitchingProvider favoritesViewProvider;

  public SwitchingProvider mainProvider;

  public SwitchingProvider reportErrorProvider;

  public SwitchingProvider searchViewProvider;

  public SwitchingProvider settingsViewProvider;

  public ActivityRetainedComponentImpl(
      AppComponent appComponent, ActivityComponent activityComponent, SavedStateHandle savedStateHandle) {
    this.appComponent = appComponent;
    this.savedStateHandle = savedStateHandle;
    // Each id must match a case in SwitchingProvider.get, where 0 builds BrowserViewModel and 8
    // builds SettingsViewModel; an id outside 0 to 8 would end in an AssertionError. These
    // providers are not memoised, so every get() builds a new view model.
    this.browserProvider = new SwitchingProvider(appComponent, activityComponent, this, 0);
    this.norsaNorProvider = new SwitchingProvider(appComponent, activityComponent, this, 1);
    this.calcsProvider = new SwitchingProvider(appComponent, activityComponent, this, 2);
    this.detailCalcProvider = new SwitchingProvider(appComponent, activityComponent, this, 3);
    this.favoritesViewProvider = new SwitchingProvider(appComponent, activityComponent, this, 4);
    this.mainProvider = new SwitchingProvider(appComponent, activityComponent, this, 5);
    this.reportErrorProvider = new SwitchingProvider(appComponent, activityComponent, this, 6);
    this.searchViewProvider = new SwitchingProvider(appComponent, activityComponent, this, 7);
    this.settingsViewProvider = new SwitchingProvider(appComponent, activityComponent, this, 8);
  }

  /**
   * Returns a new AdsRepository on every call, built from the two shared API providers, a fresh
   * repository, and the application context.
   */
  public static AdsRepository createAdsRepository(ActivityRetainedComponentImpl impl) {
    AppComponent appComponent = impl.appComponent;
    DataHolder dataHolder = new DataHolder((AdsApi) appComponent.firstAdsApiProvider.get(), (AdsApi) appComponent.secondAdsApiProvider.get());
    PrefsApiHolder prefsApiHolder = appComponent.createPrefsApiHolder();
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
    // Throws a NullPointerException if the context module yields null, before the repository is
    // built with that context.
    Preconditions.checkNotNullFromProvides(context);
    return new AdsRepository(dataHolder, prefsApiHolder, context);
  }

  /**
   * Returns a kind 3 ProviderFactory around a new FavoritesRepository on each call; only the API
   * service and database inside it are singletons, read through their DoubleCheck providers.
   */
  public static ProviderFactory createFavoritesFactory(ActivityRetainedComponentImpl impl) {
    return new ProviderFactory(new FavoritesRepository((ApiService) impl.appComponent.apiServiceProvider.get(), (AppDatabase) impl.appComponent.databaseProvider.get()));
  }

  /**
   * The view models this component can create, by class name; Hilt's view-model factory picks
   * the provider for the requested class.
   */
  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // HashMap rounds capacity 9 up to 16, which gives a resize threshold of 12, so the nine
    // entries never cause a resize; each call returns a new map.
    Map<String, Provider<ViewModel>> map = new HashMap<>(9);
    map.put("ru.ixviza.drhelp.presentation.browser.BrowserViewModel", (Provider) browserProvider);
    map.put("ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel", (Provider) norsaNorProvider);
    map.put("ru.ixviza.drhelp.presentation.calcs.CalcsViewModel", (Provider) calcsProvider);
    map.put("ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel", (Provider) detailCalcProvider);
    map.put("ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel", (Provider) favoritesViewProvider);
    map.put("ru.ixviza.drhelp.presentation.main.MainViewModel", (Provider) mainProvider);
    map.put("ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel", (Provider) reportErrorProvider);
    map.put("ru.ixviza.drhelp.presentation.search.SearchViewModel", (Provider) searchViewProvider);
    map.put("ru.ixviza.drhelp.presentation.settings.SettingsViewModel", (Provider) settingsViewProvider);
    return map;
  }
}
