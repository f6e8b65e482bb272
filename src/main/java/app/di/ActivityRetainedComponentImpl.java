package app.di;

import android.content.Context;

import androidx.lifecycle.o0_2;

import com.google.android.gms.internal.measurement.i4_2;

import app.api.AuthApi;
import app.data.dao.CalculatorDao;
import app.calculator.repository.PrefsApiHolder;
import app.multi.DataHolder;
import app.source.DbApiSource;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * Scoped to retained activity state; it holds the lifecycle handle that several view models get as
 * their last argument.
 */
public final class ActivityRetainedComponentImpl implements h9.e_2,
        j9.a_2 {
  public final AppComponent appComponent;

  public final o0_2 lifecycle;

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
      AppComponent appComponent, SendAction sendAction, o0_2 lifecycleParam) {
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
    DataHolder dataHolder = new DataHolder((AuthApi) appComponent.reportProvider.get(), (AuthApi) appComponent.errorApiProvider.get());
    PrefsApiHolder calcRepository = appComponent.createCalcRepository();
    Context context = appComponent.contextModule.a;
    i4_2.l(context);
    return new CalculatorDao(dataHolder, calcRepository, context);
  }

  /**
   * Each call wraps the shared API and database in a new source, so the factory has kind 3, which
   * buildFavoritesCall needs.
   */
  public static ProviderFactory createFavoritesFactory(ActivityRetainedComponentImpl impl) {
    return new ProviderFactory(new DbApiSource((AuthApi) impl.appComponent.apiServiceProvider.get(), (AppDatabase) impl.appComponent.databaseProvider.get()));
  }
}
