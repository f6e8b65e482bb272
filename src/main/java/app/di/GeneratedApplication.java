package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.g_2;
import ru.ixviza.drhelp.App;

/**
 * Base application class that sets up the component and injects the app before
 * Application.onCreate runs.
 */
public abstract class GeneratedApplication extends Application implements j9.b_2 {
  public final g_2 componentManager = new g_2(new ProviderFactory(0, this));
  public boolean injected = false;
  @Override
  public final Object m() {
    return componentManager.m();
  }

  @Override
  public void onCreate() {
    // This guard makes injection happen once even if onCreate is called again, and it runs before
    // super.onCreate, so the launcher is set by then.
    if (!injected) {
      injected = true;
      ApplicationComponent appComponent = (ApplicationComponent) m();
      ((App) this).appLauncher = (AppSettings) ((AppComponent) appComponent).appSettingsProvider.get();
    }
    super.onCreate();
  }
}
