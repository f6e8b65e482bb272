package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.measurement.i4_2;

import ads.AdsApi;
import api.ApiService;
import app.data.dao.CalculatorDao;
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
 * Scoped to retained activity state; it holds the lifecycle handle that several view models get as
 * their last argument.
 */
public final class ActivityRetainedComponentImpl implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  public final AppComponent appComponent;

  public final SavedStateHandle lifecycle;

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
      AppComponent appComponent, ActivityComponent sendAction, SavedStateHandle lifecycleParam) {
    this.appComponent = appComponent;
    this.lifecycle = lifecycleParam;
    // The ids here must stay in step with the cases in SwitchingProvider.get(): for example, 5
    // builds MainViewModel and 7 builds SearchViewModel.
    this.browserProvider = new SwitchingProvider(appComponent, sendAction, this, 0);
    this.norsaNorProvider = new SwitchingProvider(appComponent, sendAction, this, 1);
    this.calcsProvider = new SwitchingProvider(appComponent, sendAction, this, 2);
    this.detailCalcProvider = new SwitchingProvider(appComponent, sendAction, this, 3);
    this.favoritesViewProvider = new SwitchingProvider(appComponent, sendAction, this, 4);
    this.mainProvider = new SwitchingProvider(appComponent, sendAction, this, 5);
    this.reportErrorProvider = new SwitchingProvider(appComponent, sendAction, this, 6);
    this.searchViewProvider = new SwitchingProvider(appComponent, sendAction, this, 7);
    this.settingsViewProvider = new SwitchingProvider(appComponent, sendAction, this, 8);
  }

  /**
   * Returns a new CalculatorDao on every call, built from the two shared API providers, a fresh
   * repository, and the application context.
   */
  public static CalculatorDao createSearchUseCase(ActivityRetainedComponentImpl impl) {
    AppComponent appComponent = impl.appComponent;
    DataHolder dataHolder = new DataHolder((AdsApi) appComponent.reportProvider.get(), (AdsApi) appComponent.errorApiProvider.get());
    PrefsApiHolder calcRepository = appComponent.createCalcRepository();
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
    i4_2.l(context);
    return new CalculatorDao(dataHolder, calcRepository, context);
  }

  /**
   * Each call wraps the shared API and database in a new source, so the factory has kind 3, which
   * buildFavoritesCall needs.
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
