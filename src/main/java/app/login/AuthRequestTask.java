package app.login;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;

import java.io.Serializable;

import org.json.JSONObject;

import android.widget.ProgressBar;

import app.auth.AuthApi;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginPhoneEmailFragment;

/**
 * Background first step of login. Variant 0 starts phone-call auth with login as a phone number.
 * Any other value requests an e-mail code with login as an address. The result goes to
 * AuthResultHandler with the same variant.
 */
public final class AuthRequestTask implements Runnable {
    public final int variant;
    public final LoginPhoneEmailFragment fragment;
    public final String login;
    public final ProgressBar progressBar;
    public final AppCompatButton button;

    @Override
    public final void run() {
        try {
            switch (this.variant) {
                case 0:
                    String str = this.login;
                    ProgressBar progressBar = this.progressBar;
                    LoginPhoneEmailFragment loginPhoneEmailFragment = this.fragment;
                    AppCompatButton appCompatButton = this.button;
                    Intrinsics.checkNotNullParameter(loginPhoneEmailFragment, "this$0");
                    // A null phone throws here, before any request is sent.
                    Intrinsics.checkNotNullParameter(str, "$phone");
                    AuthApi api = loginPhoneEmailFragment.authApi;
                    // Example: login "+79123456789" gives {"mobilePhone":"+79123456789"}.
                    String body = new JSONObject().put("mobilePhone", str).toString();
                    // The parsed value is passed on unchanged. AuthResultHandler reads a value
                    // that is not a Result failure as the verifier String.
                    Serializable initPhoneCallAuth = api.fetchCodeVerifier(api.buildPostRequest("/api/v1/access/initiate-phone-call-auth", body, "YOUR_PHONE_AUTH_KEY"));
                    Activity activity = loginPhoneEmailFragment.getActivity();
                    // With a detached fragment there is no UI update, and the button stays
                    // disabled.
                    if (activity != null) {
                        activity.runOnUiThread(new AuthResultHandler(progressBar, appCompatButton, initPhoneCallAuth, loginPhoneEmailFragment, str, 0));
                        return;
                    }
                    return;
                default:
                    String str2 = this.login;
                    ProgressBar progressBar2 = this.progressBar;
                    LoginPhoneEmailFragment loginPhoneEmailFragment2 = this.fragment;
                    AppCompatButton appCompatButton2 = this.button;
                    Intrinsics.checkNotNullParameter(loginPhoneEmailFragment2, "this$0");
                    Intrinsics.checkNotNullParameter(str2, "$email");
                    Object requestValidationCode = loginPhoneEmailFragment2.authApi.requestValidationCode(str2);
                    Activity activity2 = loginPhoneEmailFragment2.getActivity();
                    if (activity2 != null) {
                        activity2.runOnUiThread(new AuthResultHandler(progressBar2, appCompatButton2, requestValidationCode, loginPhoneEmailFragment2, str2, 1));
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Exceptions propagate unchecked and end the thread without restoring the button.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public AuthRequestTask(LoginPhoneEmailFragment loginPhoneEmailFragment, String str, ProgressBar progressBar, AppCompatButton appCompatButton, int i) {
        this.variant = i;
        this.fragment = loginPhoneEmailFragment;
        this.login = str;
        this.progressBar = progressBar;
        this.button = appCompatButton;
    }
}
