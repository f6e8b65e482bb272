/*
 * Builds one view model per get() call, and the id fixed at construction chooses which of nine
 * classes to create. Each case gathers its arguments from three places: the router and toaster
 * from the activity component, singletons from the application component's provider fields, and
 * per-call repositories from the static helpers on ActivityRetainedComponentImpl. Nothing is
 * cached here, so two get() calls with the same id give two view models with separate repositories
 * but the same singletons and saved state handle.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import com.google.android.gms.internal.measurement.m4_2;

import api.ApiService;
import app.calculators.CalcInfoRepository;
import app.data.dao.AdsRepository;
import navigation.ScreenRouter;
import prefs.AppPrefs;
import app.calculator.repository.CollectionFactory;
import app.calculator.repository.PrefsHolder;
import dialogs.StringProvider;
import messages.Toaster;
import ru.ixviza.drhelp.data.source.db.AppDatabase;
import ru.ixviza.drhelp.presentation.browser.BrowserViewModel;
import ru.ixviza.drhelp.presentation.calcs.CalcsViewModel;
import ru.ixviza.drhelp.presentation.calcs.detail.DetailCalcViewModel;
import ru.ixviza.drhelp.presentation.norsanor.NorsaNorViewModel;
import ru.ixviza.drhelp.presentation.favorites.FavoritesViewModel;
import ru.ixviza.drhelp.presentation.main.MainViewModel;
import ru.ixviza.drhelp.presentation.reporterror.ReportErrorViewModel;
import ru.ixviza.drhelp.presentation.search.SearchViewModel;
import ru.ixviza.drhelp.presentation.settings.SettingsViewModel;

public final class SwitchingProvider implements Provider<Object> {
  /**
   * When ActivityRetainedComponentImpl builds this provider, this field is the same object as
   * retained.appComponent, so the cases below reach one component by two paths.
   */
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  public final ActivityRetainedComponentImpl retained;

  public final int id;

  public SwitchingProvider(AppComponent appComponent, ActivityComponent activityComponent,
      ActivityRetainedComponentImpl retained, int id) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    this.retained = retained;
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        {
          // reading the static field initialises the class
          Object companion = BrowserViewModel.Companion;
          // The use-case argument pairs a new PrefsHolder and a new PrefsApiHolder, both built
          // around the shared AppPrefs singleton.
          return new BrowserViewModel((ScreenRouter) activityComponent.router.get(), new m4_2(new PrefsHolder((AppPrefs) retained.appComponent.appPrefsProvider.get()), retained.appComponent.createPrefsApiHolder()), retained.savedStateHandle);
        }

      case 1:
        {
          // reading the static field initialises the class
          Object companion = NorsaNorViewModel.Companion;
          // Besides the shared singletons, this view model gets its own new AdsRepository and
          // favorites factory from the retained helpers.
          return new NorsaNorViewModel((ScreenRouter) activityComponent.router.get(), (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get(), ActivityRetainedComponentImpl.createAdsRepository(retained), ActivityRetainedComponentImpl.createFavoritesFactory(retained), (Toaster) activityComponent.toaster.get(), (StringProvider) appComponent.stringProviderProvider.get(), retained.savedStateHandle);
        }

      case 2:
        {
          ScreenRouter router = (ScreenRouter) activityComponent.router.get();
          CalcInfoRepository calcInfoRepository = (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get();
          // Arguments are fetched in a different order from the constructor's parameters, which
          // expect favorites, ads, calculator repository, router, strings and then toaster.
          ProviderFactory favoritesFactory = ActivityRetainedComponentImpl.createFavoritesFactory(retained);
          AdsRepository adsRepository = ActivityRetainedComponentImpl.createAdsRepository(retained);
          Toaster toaster = (Toaster) activityComponent.toaster.get();
          StringProvider stringProvider = (StringProvider) appComponent.stringProviderProvider.get();
          return new CalcsViewModel(favoritesFactory, adsRepository, calcInfoRepository, router, stringProvider, toaster);
        }

      case 3:
        {
          // reading the static field initialises the class
          Object companion = DetailCalcViewModel.Companion;
          // The calculation source is a kind 4 ProviderFactory over a kind 1 one holding the
          // database, so beginCalculation stamps the time and then runs a CalculationTask, and
          // createFavoriteStream reaches the kind 1 CalculatorLoadTask.
          return new DetailCalcViewModel((ScreenRouter) activityComponent.router.get(), new ProviderFactory(new ProviderFactory((AppDatabase) retained.appComponent.databaseProvider.get())), ActivityRetainedComponentImpl.createAdsRepository(retained), (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get(), ActivityRetainedComponentImpl.createFavoritesFactory(retained), (Toaster) activityComponent.toaster.get(), (StringProvider) appComponent.stringProviderProvider.get(), retained.savedStateHandle);
        }

      case 4:
        {
          ScreenRouter router = (ScreenRouter) activityComponent.router.get();
          CalcInfoRepository calcInfoRepository = (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get();
          AdsRepository adsRepository = ActivityRetainedComponentImpl.createAdsRepository(retained);
          ProviderFactory favoritesFactory = ActivityRetainedComponentImpl.createFavoritesFactory(retained);
          Toaster toaster = (Toaster) activityComponent.toaster.get();
          StringProvider stringProvider = (StringProvider) appComponent.stringProviderProvider.get();
          return new FavoritesViewModel(favoritesFactory, adsRepository, calcInfoRepository, router, stringProvider, toaster);
        }

      case 5:
        // Gets a new SettingsUseCase on each call, built from the shared preferences and API
        // service.
        return new MainViewModel((ScreenRouter) activityComponent.router.get(), (Toaster) activityComponent.toaster.get(), AppComponent.createSettingsUseCase(appComponent));

      case 6:
        {
          // reading the static field initialises the class
          Object companion = ReportErrorViewModel.Companion;
          // The report source is a kind 5 wrapper around a kind 2 factory holding the API service,
          // so sendErrorReport on it ends in ApiService.sendReport.
          return new ReportErrorViewModel((ScreenRouter) activityComponent.router.get(), new ProviderFactory(new ProviderFactory((ApiService) retained.appComponent.apiServiceProvider.get()), 0), (Toaster) activityComponent.toaster.get(), (StringProvider) appComponent.stringProviderProvider.get(), retained.savedStateHandle);
        }

      case 7:
        {
          ScreenRouter router = (ScreenRouter) activityComponent.router.get();
          CollectionFactory collectionFactory = new CollectionFactory(4);
          AdsRepository adsRepository = ActivityRetainedComponentImpl.createAdsRepository(retained);
          // Uses the same kind 4 over kind 1 database chain as the detail calculator case, built
          // anew for each search view model.
          ProviderFactory calcsFactory = new ProviderFactory(new ProviderFactory((AppDatabase) retained.appComponent.databaseProvider.get()));
          CalcInfoRepository calcInfoRepository = (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get();
          ProviderFactory favoritesFactory = ActivityRetainedComponentImpl.createFavoritesFactory(retained);
          Toaster toaster = (Toaster) activityComponent.toaster.get();
          StringProvider stringProvider = (StringProvider) appComponent.stringProviderProvider.get();
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
          // The context is passed to Preconditions.checkNotNullFromProvides before use, the same step as in createAdsRepository.
          Preconditions.checkNotNullFromProvides(context);
          return new SearchViewModel(router, collectionFactory, adsRepository, calcsFactory, calcInfoRepository, favoritesFactory, toaster, stringProvider, context);
        }

      case 8:
        // Takes only singletons and activity-scoped objects: no saved state handle and no per-call
        // repository.
        return new SettingsViewModel((ScreenRouter) activityComponent.router.get(), (CalcInfoRepository) appComponent.calcInfoRepositoryProvider.get(), (Toaster) activityComponent.toaster.get(), (StringProvider) appComponent.stringProviderProvider.get());

      default:
        // Reached only by an id outside 0 to 8, which ActivityRetainedComponentImpl does not pass;
        // the id becomes the error message.
        throw new AssertionError(id);
    }
  }
}
