package app.login;

import android.content.Context;

import app.auth.ApiService;
import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.main.callbacks.BaseMainActivity;
import app.main.callbacks.MainHost;
import app.multi.PushTokenRegistrar;
import app.network.Api;
import app.welcome.WelcomeHost;

import ru.ixviza.drhelp.presentation.login.MultidocLoginActivity;
import ru.ixviza.drhelp.presentation.main.MainActivity;
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity;

// Performs member injection once for the activity selected by variant.
public final class ActivityInjector implements c.b_2 {
    /**
     * Picks the branch in a: 0 expects a MultidocLoginActivity, 1 a BaseMainActivity that is also
     * a MainActivity, any other value a MultiDocWelcomeActivity. A mismatched owner throws on the
     * cast.
     */
    public final int variant;
    public final f.n_2 owner;

    @Override
    public final void a(Context context) {
        switch (this.variant) {
            case 0:
                MultidocLoginActivity activity = (MultidocLoginActivity) this.owner;
                // The flag is set before any work, so each owner is handled at most once, even if
                // a later step throws.
                if (!activity.injected) {
                    activity.injected = true;
                    ((LoginHost) activity.generatedComponent()).getClass();
                }
                return;
            case 1:
                BaseMainActivity host = (BaseMainActivity) this.owner;
                if (!host.injected) {
                    host.injected = true;
                    MainHost component = (MainHost) host.generatedComponent();
                    // Case 1 needs the host to be a MainActivity and its component a
                    // ViewModelComponent, or these casts fail.
                    MainActivity mainActivity = (MainActivity) host;
                    ViewModelComponent viewModelComponent = (ViewModelComponent) component;
                    mainActivity.navigatorHolder = (y3.e_2) viewModelComponent.activityComponent.navigatorHolderProvider.get();
                    AppComponent singletonComponent = viewModelComponent.singletonComponent;
                    ApiService apiService = (ApiService) singletonComponent.apiServiceProvider.get();
                    Api api = (Api) singletonComponent.apiProvider.get();
                    // Each injection builds a new PushTokenRegistrar from the singleton
                    // component's Api and ApiService.
                    mainActivity.pushTokenRegistrar = new PushTokenRegistrar(api, apiService);
                }
                return;
            default:
                MultiDocWelcomeActivity activity2 = (MultiDocWelcomeActivity) this.owner;
                // This branch uses handled, not injected, as its run-once flag.
                if (!activity2.handled) {
                    activity2.handled = true;
                    AppComponent singletonComponent2 = ((ViewModelComponent) (WelcomeHost) activity2.generatedComponent()).singletonComponent;
                    activity2.navigator = AppComponent.createMainRepository(singletonComponent2);
                    return;
                }
                return;
        }
    }

    public ActivityInjector(f.n_2 owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
