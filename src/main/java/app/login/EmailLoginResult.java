/*
 * Runs on the UI thread after EmailLoginRequest to apply the e-mail login result to the code
 * screen. It first checks that the fragment is still added, so a result that arrives after the
 * screen is gone changes nothing. It then hides the progress bar and restores the button label.
 * Finally it either stores the tokens through the fragment's settings use case and closes the
 * activity, or resets the input and shows an error.
 */
package app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;

import app.auth.AuthTokens;
import app.domain.SettingsUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class EmailLoginResult implements Runnable {
    public final LoginEmailCodeFragment fragment;
    public final ProgressBar progressBar;
    public final AppCompatButton button;
    public final Object result;
    public final String deviceId;
    public final EditText codeInput;
    public final TextView errorView;

    public EmailLoginResult(LoginEmailCodeFragment fragment, ProgressBar progressBar, AppCompatButton button, Object result, String deviceId, EditText codeInput, TextView errorView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.button = button;
        this.result = result;
        this.deviceId = deviceId;
        this.codeInput = codeInput;
        this.errorView = errorView;
    }

    @Override
    public final void run() {
        LoginEmailCodeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isAdded()) {
            // The label is restored on both outcomes. On success the activity is finishing, so the
            // button can stay disabled.
            this.progressBar.setVisibility(View.GONE);
            this.button.setText(R.string.login_email_code_verify);
            Object loginResult = this.result;
            // A result that is not a Result failure is cast to AuthTokens. Both tokens and the deviceId
            // are saved, then the activity finishes.
            if (!(loginResult instanceof kotlin.Result.Failure)) {
                AuthTokens authTokens = (AuthTokens) loginResult;
                SettingsUseCase settingsUseCase = this.fragment.settingsUseCase;
                // settingsUseCase is a late-init field. Reading it before injection makes
                // throwUninitializedPropertyAccessException throw, so the throw null after it
                // never runs.
                if (settingsUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsUseCase");
                    throw null;
                }
                // The values are saved in order: access token, refresh token, then device id. Each
                // save reads the field again with the same check.
                settingsUseCase.setAccessToken(authTokens.accessToken);
                SettingsUseCase settingsUseCase2 = this.fragment.settingsUseCase;
                if (settingsUseCase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsUseCase");
                    throw null;
                }
                settingsUseCase2.setRefreshToken(authTokens.refreshToken);
                SettingsUseCase settingsUseCase3 = this.fragment.settingsUseCase;
                if (settingsUseCase3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsUseCase");
                    throw null;
                }
                settingsUseCase3.setDeviceId(this.deviceId);
                Toast.makeText(this.fragment.requireContext(), R.string.login_success, Toast.LENGTH_SHORT).show();
                // finish closes the whole hosting activity, not just this fragment.
                this.fragment.requireActivity().finish();
            }
            // When the result carries a Throwable, the code field is cleared and a generic error
            // shown. Only this path re-enables the button.
            if (results.ErrorExtractor.exceptionOrNull(loginResult) != null) {
                this.button.setEnabled(true);
                // Clearing the field makes the user type the full code again after a failed
                // attempt.
                this.codeInput.getText().clear();
                // The same login_error_unknown string is shown whatever type the throwable is.
                this.errorView.setText(this.fragment.getString(R.string.login_error_unknown));
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
