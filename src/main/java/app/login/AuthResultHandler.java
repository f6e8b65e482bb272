/*
 * Runs on the UI thread after an auth request to restore the login button and then either open the
 * next login screen or show an error. Each branch first hides the progress bar and resets the
 * button's label and enabled state. If the result is not a Result failure, it navigates with the
 * login, plus the code verifier in the phone branch. Any throwable that ErrorExtractor pulls from
 * the result goes to the fragment's showAuthError, with a message resource that differs by branch.
 */
package app.login;

import android.view.View;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.login.LoginPhoneEmailFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * UI-thread continuation of AuthRequestTask. The variant must match the one used there, since it
 * decides whether result is cast to String or to Unit.
 */
public final class AuthResultHandler implements Runnable {
    public final int variant;
    public final ProgressBar progressBar;
    public final AppCompatButton button;
    /**
     * Holds either the request's success value or a kotlin.Result.Failure wrapper, as produced by
     * the request call.
     */
    public final Object result;
    public final LoginPhoneEmailFragment fragment;
    public final String login;

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LoginPhoneEmailFragment fragment = this.fragment;
                String phone = this.login;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(phone, "$phone");
                // The button is restored on every outcome, so a failed request leaves it ready for
                // another try.
                this.progressBar.setVisibility(View.GONE);
                this.button.setText(R.string.login_continue);
                this.button.setEnabled(true);
                Object result = this.result;
                // Result.Failure is the boxed failure form of kotlin.Result. Any other value
                // counts as success here.
                if (!(result instanceof kotlin.Result.Failure)) {
                    String codeVerifier = (String) result;
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    // The next destination receives these two argument keys, phone and
                    // codeVerifier.
                    bundle.putString("codeVerifier", codeVerifier);
                    navController.navigate(R.id.action_to_phoneCallAuth, bundle);
                }
                // The error path depends on exceptionOrNull, not on the instanceof test above. A
                // non-null throwable is shown with the login_error_unregistered string.
                Throwable error = results.ErrorExtractor.exceptionOrNull(this.result);
                if (error != null) {
                    this.fragment.showAuthError(error, R.string.login_error_unregistered);
                    return;
                }
                return;
            default:
                LoginPhoneEmailFragment emailFragment = this.fragment;
                String email = this.login;
                Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                this.progressBar.setVisibility(View.GONE);
                this.button.setText(R.string.login_continue);
                this.button.setEnabled(true);
                Object emailResult = this.result;
                if (!(emailResult instanceof kotlin.Result.Failure)) {
                    kotlin.Unit unit = (kotlin.Unit) emailResult;
                    NavController emailNavController = NavHostFragment.findNavController(this.fragment);
                    Bundle emailBundle = new Bundle();
                    emailBundle.putString("email", email);
                    // Only the e-mail is passed on, because this flow has no verifier.
                    emailNavController.navigate(R.id.action_to_emailCode, emailBundle);
                }
                Throwable emailError = results.ErrorExtractor.exceptionOrNull(this.result);
                if (emailError != null) {
                    // The e-mail branch uses login_email_not_found where the phone branch uses
                    // login_error_unregistered.
                    this.fragment.showAuthError(emailError, R.string.login_email_not_found);
                    return;
                }
                return;
        }
    }

    public AuthResultHandler(ProgressBar progressBar, AppCompatButton button, Object result, LoginPhoneEmailFragment fragment, String login, int variant) {
        this.variant = variant;
        this.progressBar = progressBar;
        this.button = button;
        this.result = result;
        this.fragment = fragment;
        this.login = login;
    }
}
