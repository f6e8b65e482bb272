/*
 * Does the background-thread work of the e-mail code login. It sends the entered code, the
 * fragment's e-mail and the device id to the e-mail login endpoint and fetches tokens. The result,
 * success or Result failure, goes to EmailLoginResult on the UI thread along with the views and
 * the device id it needs to save tokens or show an error. Nothing is posted if the fragment has no
 * activity.
 */
package app.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import org.json.JSONObject;

import app.auth.AuthApi;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;

public final class EmailLoginRequest implements Runnable {
    public final LoginEmailCodeFragment fragment;
    /**
     * The code has already been parsed to int, so leading zeros are gone: an entry of "0123" is
     * sent as 123.
     */
    public final int code;
    /**
     * The android_id secure setting that LoginClickListener reads on the UI thread.
     * EmailLoginResult saves it on success.
     */
    public final String deviceId;
    public final ProgressBar progressBar;
    public final AppCompatButton button;
    public final EditText codeInput;
    public final TextView errorView;

    public EmailLoginRequest(LoginEmailCodeFragment fragment, int code, String deviceId, ProgressBar progressBar, AppCompatButton button, EditText codeInput, TextView errorView) {
        this.fragment = fragment;
        this.code = code;
        this.deviceId = deviceId;
        this.progressBar = progressBar;
        this.button = button;
        this.codeInput = codeInput;
        this.errorView = errorView;
    }

    @Override
    public final void run() {
        try {
            ProgressBar progressBar = this.progressBar;
            AppCompatButton button = this.button;
            EditText codeInput = this.codeInput;
            TextView errorView = this.errorView;
            LoginEmailCodeFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            String email = fragment.userEmail;
            String deviceId = this.deviceId;
            AuthApi api = fragment.authApi;
            String body = new JSONObject().put("code", this.code).put("email", email).put("deviceId", deviceId).toString();
            Object tokensResult = api.fetchAuthTokens(api.buildPostRequest("/api/v2/auth/login-by-email", body, "YOUR_EMAIL_AUTH_KEY"));
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new EmailLoginResult(fragment, progressBar, button, tokensResult, deviceId, codeInput, errorView));
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as JSONException from put, leave run unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
