/*
 * Does the background-thread part of the phone or e-mail login request. Variant 0 posts the phone
 * number as JSON to the phone-call auth endpoint and keeps the parsed code verifier. Any other
 * variant asks the auth API for an e-mail validation code. The result, success or Result failure,
 * goes to AuthResultHandler with the same variant on the UI thread through the fragment's
 * activity, and is dropped if there is no activity. Any throwable leaves run unchanged through
 * rethrow.
 */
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
 * LoginClickListener creates this with variant 0 and a normalised phone number, or variant 1 and a
 * trimmed e-mail.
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
                    String phone = this.login;
                    ProgressBar progressBar = this.progressBar;
                    LoginPhoneEmailFragment phoneFragment = this.fragment;
                    AppCompatButton phoneButton = this.button;
                    Intrinsics.checkNotNullParameter(phoneFragment, "this$0");
                    Intrinsics.checkNotNullParameter(phone, "$phone");
                    AuthApi api = phoneFragment.authApi;
                    // The body has a single field, for example {"mobilePhone":"+79123456789"}.
                    String body = new JSONObject().put("mobilePhone", phone).toString();
                    // The parsed value is passed on unchanged. AuthResultHandler reads a value
                    // that is not a Result failure as the verifier String.
                    Serializable codeVerifierResult = api.fetchCodeVerifier(api.buildPostRequest("/api/v1/access/initiate-phone-call-auth", body, "YOUR_PHONE_AUTH_KEY"));
                    // getActivity is null once the fragment is detached, and then no UI update is
                    // posted.
                    Activity activity = phoneFragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new AuthResultHandler(progressBar, phoneButton, codeVerifierResult, phoneFragment, phone, 0));
                        return;
                    }
                    return;
                default:
                    String email = this.login;
                    ProgressBar emailProgressBar = this.progressBar;
                    LoginPhoneEmailFragment emailFragment = this.fragment;
                    AppCompatButton emailButton = this.button;
                    Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                    Intrinsics.checkNotNullParameter(email, "$email");
                    // Gives either a success value or a Result failure. AuthResultHandler's
                    // variant 1 casts the success value to Unit.
                    Object validationCodeResult = emailFragment.authApi.requestValidationCode(email);
                    Activity emailActivity = emailFragment.getActivity();
                    if (emailActivity != null) {
                        emailActivity.runOnUiThread(new AuthResultHandler(emailProgressBar, emailButton, validationCodeResult, emailFragment, email, 1));
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as the JSONException that put declares escape run without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public AuthRequestTask(LoginPhoneEmailFragment fragment, String login, ProgressBar progressBar, AppCompatButton button, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.login = login;
        this.progressBar = progressBar;
        this.button = button;
    }
}
