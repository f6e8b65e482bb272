package app.domain;

import android.text.TextUtils;

import api.ApiService;
import app.calculator.repository.DispatchHandler;
import app.calculator.repository.PrefsApiHolder;
import app.calculator.repository.PrefsHolder;
import domain.ProfileState;
import interactor.ProfileInteractor;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.ixviza.drhelp.presentation.welcome.Calculator;

/**
 * The signed-in user's settings: the tokens and device id a sign-in stores, the profile refreshed
 * from the backend, and the calculator behind an external link id.
 */
public final class SettingsUseCase {
    public final PrefsHolder prefsHolder;
    public final PrefsApiHolder prefsApiHolder;

    public SettingsUseCase(PrefsHolder prefsHolder, PrefsApiHolder prefsApiHolder) {
        this.prefsHolder = prefsHolder;
        this.prefsApiHolder = prefsApiHolder;
    }

    /** Stores the access token a sign-in returned. */
    public void setAccessToken(String accessToken) {
        prefsHolder.prefs.save("access_token", accessToken);
    }

    /** Stores the refresh token a sign-in returned. */
    public void setRefreshToken(String refreshToken) {
        prefsHolder.prefs.save("refresh_token", refreshToken);
    }

    /** Stores the device id sent with sign-in and token refresh requests. */
    public void setDeviceId(String deviceId) {
        prefsHolder.prefs.save("device_id", deviceId);
    }

    /**
     * Completes at once when no user is signed in; otherwise fetches the profile and stores its
     * ids.
     */
    public Completable updateSettings() {
        // The token is read at subscription. TextUtils.isEmpty is true for null and "", so a
        // missing or empty token gives a signed-out state.
        return Single.fromCallable(() -> new ProfileState(!TextUtils.isEmpty(prefsHolder.prefs.get("access_token"))))
                .flatMapCompletable(state -> (Completable) new DispatchHandler(1, new ProfileInteractor(prefsApiHolder)).apply(state));
    }

    /**
     * Blocks the calling thread while the backend resolves the id, then passes the calculator, or
     * null when the lookup fails, to the callback.
     */
    public void getCalculatorByExternalId(String externalId, Function1<? super Calculator, Unit> callback) {
        // Call this off the main thread: blockingGet waits for the backend's answer.
        ApiService api = prefsApiHolder.api;
        Calculator calculator;
        try {
            // blockingGet rethrows a failure, wrapping a checked one in a RuntimeException, so
            // this catch turns a failed lookup into null.
            calculator = api.getCalculatorByExternalId(externalId).blockingGet();
        } catch (RuntimeException e) {
            calculator = null;
        }
        callback.invoke(calculator);
    }
}
