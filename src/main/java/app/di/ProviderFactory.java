package app.di;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.api.AuthApi;
import app.model.CalcInfo;
import app.calculator.repository.CalculatorLoadTask;
import app.calculator.repository.FavoritesSupplier;
import app.calculator.repository.SetFlagRunnable;
import app.source.DbApiSource;
import app.tasks.CalculationTask;
import ru.ixviza.drhelp.data.entity.FavoritesRequest;
import ru.ixviza.drhelp.data.entity.ReportErrorRequest;
import ru.ixviza.drhelp.data.source.db.AppDatabase;

/**
 * One class with many roles: kind picks what delegate holds, with 1 for the database, 2 for the
 * API, 3 for the DB/API source, 4 and 5 for a wrapped factory, and 6 for a constructor.
 */
public final class ProviderFactory implements userx.m0_2 {
  public final Object delegate;

  public final int kind;
  public ProviderFactory(int kind1, Object delegate1) {
    kind = kind1;
    delegate = delegate1;
  }
  public ProviderFactory(ProviderFactory delegate1) {
    kind = 4;
    delegate = delegate1;
  }
  public ProviderFactory(ProviderFactory delegate1, int ignore) {
    kind = 5;
    delegate = delegate1;
  }
  public ProviderFactory(DbApiSource delegate1) {
    kind = 3;
    delegate = delegate1;
  }
  public ProviderFactory(AuthApi api) {
    kind = 2;
    q9.c_2.n(api, "api");
    this.delegate = api;
  }
  public ProviderFactory(Constructor delegate1) {
    kind = 6;
    delegate = delegate1;
  }
  public ProviderFactory(AppDatabase db) {
    kind = 1;
    q9.c_2.n(db, "database");
    this.delegate = db;
  }
  @Override
  public final Object a() {
    Object target = delegate;
    try {
      return ((Constructor) target).newInstance((java.lang.Object[]) null);
    } catch (InstantiationException e) {
      throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e);
    } catch (InvocationTargetException e) {
      // The exception is unwrapped so the cause points at the constructor's own failure.
      throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
  public final o9.a_2 beginCalculation(CalcInfo calculator) {
    // Kind 1 runs the task directly; other kinds stamp the current time and then delegate to the
    // wrapped factory, so delegate must be a ProviderFactory there.
    switch (kind) {
      default:
        q9.c_2.n(calculator, "calculator");
        calculator.timestamp = System.currentTimeMillis();
        return (((ProviderFactory) delegate).beginCalculation(calculator));
      case 1:
        q9.c_2.n(calculator, "calculator");
        return new w9.a_2(1, new CalculationTask(this, 1, calculator));
    }
  }
  public final w9.g_2 buildFavoritesCall(boolean flag, long id) {
    // Expects kind 3; delegate must be a DbApiSource or the cast fails.
    DbApiSource d = (DbApiSource) (delegate);
    d.getClass();
    FavoritesRequest request = new FavoritesRequest(id);
    return new w9.g_2(new w9.a_2(0, new FavoritesSupplier(flag, d, request)), new SetFlagRunnable(d, id, flag), ed.x_2.h_3);
  }
  public final o9.m_2 createFavoriteStream(long id) {
    switch (kind) {
      default:
        return (((ProviderFactory) delegate).createFavoriteStream(id));
      case 1:
        return new aa.a_2(1, new CalculatorLoadTask(3, this, id));
    }
  }
  public final o9.a_2 sendErrorReport(String s) {
    // Only kind 2 talks to the API; other kinds forward, so a chain must end at kind 2 or a cast
    // fails.
    switch (kind) {
      default:
        return (((ProviderFactory) delegate).sendErrorReport(s));
      case 2:
        AuthApi api = (AuthApi) delegate;
        return api.sendReport(new ReportErrorRequest(s));
    }
  }
 
}
