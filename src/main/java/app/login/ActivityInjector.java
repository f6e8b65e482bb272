/*
 * Fills an activity's injected fields from its generated component when the context-available
 * callback fires. The variant sets which class the owner is cast to: 0 for the login activity, 1
 * for the main activity, any other value for the welcome activity. A mismatched owner throws
 * ClassCastException. Each branch tests and sets the activity's injected flag before touching the
 * component, so a second callback leaves the fields alone.
 */
package app.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import com.github.terrakok.cicerone.NavigatorHolder;

import api.ApiService;
import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.main.callbacks.BaseMainActivity;
import app.main.callbacks.MainHost;
import push.PushTokenRegistrar;
import prefs.AppPrefs;
import app.welcome.WelcomeHost;

import ru.ixviza.drhelp.presentation.login.MultidocLoginActivity;
import ru.ixviza.drhelp.presentation.main.MainActivity;
import ru.ixviza.drhelp.presentation.welcome.MultiDocWelcomeActivity;

// Performs member injection once for the activity selected by variant.
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable and must agree with the owner's concrete class, or
     * the cast in that branch fails.
     */
    public final int variant;
    public final AppCompatActivity owner;

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.variant) {
            case 0:
                MultidocLoginActivity loginActivity = (MultidocLoginActivity) this.owner;
                if (!loginActivity.injected) {
                    loginActivity.injected = true;
                    ((LoginHost) loginActivity.generatedComponent()).getClass();
                }
                return;
            case 1:
                BaseMainActivity host = (BaseMainActivity) this.owner;
                if (!host.injected) {
                    host.injected = true;
                    // The component is used as both MainHost and ViewModelComponent. The
                    // ViewModelComponent view is what reaches the activity and singleton
                    // providers.
                    MainHost component = (MainHost) host.generatedComponent();
                    MainActivity mainActivity = (MainActivity) host;
                    ViewModelComponent viewModelComponent = (ViewModelComponent) component;
                    // The navigator holder comes from the activity-scoped component, while the API
                    // service and prefs below come from the singleton component.
                    mainActivity.navigatorHolder = (NavigatorHolder) viewModelComponent.activityComponent.navigatorHolderProvider.get();
                    AppComponent singletonComponent = viewModelComponent.singletonComponent;
                    ApiService apiService = (ApiService) singletonComponent.apiServiceProvider.get();
                    AppPrefs appPrefs = (AppPrefs) singletonComponent.appPrefsProvider.get();
                    // The registrar is built directly from the singleton prefs and API service
                    // instead of being taken from a provider.
                    mainActivity.pushTokenRegistrar = new PushTokenRegistrar(appPrefs, apiService);
                }
                return;
            default:
                MultiDocWelcomeActivity welcomeActivity = (MultiDocWelcomeActivity) this.owner;
                if (!welcomeActivity.injected) {
                    welcomeActivity.injected = true;
                    // The welcome activity needs only the singleton component. Its settings use
                    // case is built by a static factory on AppComponent.
                    AppComponent welcomeSingletonComponent = ((ViewModelComponent) (WelcomeHost) welcomeActivity.generatedComponent()).singletonComponent;
                    welcomeActivity.settingsUseCase = AppComponent.createSettingsUseCase(welcomeSingletonComponent);
                    return;
                }
                return;
        }
    }

    public ActivityInjector(AppCompatActivity owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
