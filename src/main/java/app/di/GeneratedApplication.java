/*
 * Creates the application graph through a kind 0 ProviderFactory and injects the app launcher into
 * the App subclass once, before Application.onCreate runs.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import ru.ixviza.drhelp.App;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ProviderFactory(0, this));
  public boolean injected = false;
  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate call from injecting again; this object must be an App, or
    // the cast fails.
    if (!injected) {
      injected = true;
      ApplicationComponent appComponent = (ApplicationComponent) generatedComponent();
      ((App) this).setAppLauncher((ContextBinding) ((AppComponent) appComponent).appLauncherProvider.get());
    }
    super.onCreate();
  }
}
