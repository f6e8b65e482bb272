/*
 * Wraps one delegate and routes each call by kind: the wrapping kinds 4 and 5 pass calls on to an
 * inner ProviderFactory, which handles them itself when its own kind matches. SwitchingProvider
 * builds these chains, such as kind 4 over kind 1 for calculations and kind 5 over kind 2 for
 * error reports, so a call on the outer object ends at the inner one.
 */
package app.di;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import api.ApiService;
import model.CalcInfo;
import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.FavoritesSupplier;
import app.calculator.repository.SetFlagRunnable;
import data.FavoritesRepository;
import app.tasks.CalculationTask;
import ru.ixviza.drhelp.data.entity.FavoritesRequest;
import ru.ixviza.drhelp.data.entity.ReportErrorRequest;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class with many roles: kind picks what delegate holds, with 1 for the database, 2 for the
 * API, 3 for the DB/API source, 4 and 5 for a wrapped factory, and 6 for a constructor; kind 0
 * holds the application and supplies the singleton component.
 */
public final class ProviderFactory implements userx.Factory, ComponentSupplier {
  public final Object delegate;

  public final int kind;
  public ProviderFactory(int kind, Object delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }
  /**
   * Takes the same parameter type as the next constructor; the extra int only selects kind 5
   * instead of kind 4 and is not stored.
   */
  public ProviderFactory(ProviderFactory delegate) {
    kind = 4;
    this.delegate = delegate;
  }
  public ProviderFactory(ProviderFactory delegate, int ignore) {
    kind = 5;
    this.delegate = delegate;
  }
  public ProviderFactory(FavoritesRepository delegate) {
    kind = 3;
    this.delegate = delegate;
  }
  public ProviderFactory(ApiService api) {
    kind = 2;
    // Kotlin's null check rejects a missing API service here, at construction, instead of at the
    // first report.
    Intrinsics.checkNotNullParameter(api, "api");
    this.delegate = api;
  }
  public ProviderFactory(Constructor delegate) {
    kind = 6;
    this.delegate = delegate;
  }
  public ProviderFactory(AppDatabase db) {
    kind = 1;
    Intrinsics.checkNotNullParameter(db, "database");
    this.delegate = db;
  }
  @Override
  public final Object get() {
    if (kind == 0) {
      // Kind 0 builds a new AppComponent around the stored application on each call.
      return new AppComponent(new ApplicationContextModule((Context) delegate));
    }
    Object target = delegate;
    // Any other kind treats the delegate as a no-argument Constructor; when that constructor
    // throws, the error carries the exception it threw rather than the reflection wrapper.
    try {
      return ((Constructor) target).newInstance((java.lang.Object[]) null);
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
  public final Completable beginCalculation(CalcInfo calculator) {
    switch (kind) {
      default:
        Intrinsics.checkNotNullParameter(calculator, "calculator");
        // The wrapper kinds stamp the calculator with the current time before passing it on, so in
        // a kind 4 over kind 1 chain the timestamp is set before the inner CalculationTask is
        // created.
        calculator.timestamp = System.currentTimeMillis();
        return (((ProviderFactory) delegate).beginCalculation(calculator));
      case 1:
        Intrinsics.checkNotNullParameter(calculator, "calculator");
        return Completable.fromCallable(new CalculationTask(this, 1, calculator));
    }
  }
  public final Completable buildFavoritesCall(boolean flag, long id) {
    // Expects kind 3; delegate must be a FavoritesRepository or the cast fails.
    FavoritesRepository repository = (FavoritesRepository) delegate;
    // Dereferencing the repository throws a NullPointerException at once if it is null.
    repository.getClass();
    FavoritesRequest request = new FavoritesRequest(id);
    // defer builds the favorites call only on subscribe, and the flag runnable runs only after
    // that call completes, not when it fails.
    return Completable.defer(new FavoritesSupplier(flag, repository, request)).doOnComplete(new SetFlagRunnable(repository, id, flag));
  }
  public final Single createFavoriteStream(long id) {
    switch (kind) {
      default:
        return (((ProviderFactory) delegate).createFavoriteStream(id));
      case 1:
        return Single.fromCallable(new CalculatorLoadTask(3, this, id));
    }
  }
  public final Completable sendErrorReport(String text) {
    switch (kind) {
      default:
        return (((ProviderFactory) delegate).sendErrorReport(text));
      case 2:
        ApiService api = (ApiService) delegate;
        return api.sendReport(new ReportErrorRequest(text));
    }
  }
 
}
