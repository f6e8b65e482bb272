/*
 * Handles the two login submit buttons, chosen by which constructor built the listener. On the
 * e-mail code form it parses the entered code, disables the button, shows progress, reads the
 * device id and starts EmailLoginRequest on a new thread. On the phone/e-mail form it disables the
 * button, shows progress and starts AuthRequestTask on a new thread. That task gets the normalised
 * phone number or the trimmed e-mail, depending on the fragment's isPhoneInput flag.
 */
package app.login;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;
import ru.ixviza.drhelp.presentation.login.LoginPhoneEmailFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * Holds the error TextView for variant 0 and the LoginPhoneEmailFragment for variant 1.
     * secondaryArg holds the code fragment or the e-mail EditText. The casts in onClick depend on
     * this pairing.
     */
    public final Object primaryArg;
    public final EditText input;
    public final AppCompatButton button;
    public final ProgressBar progressBar;
    public final Object secondaryArg;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                TextView errorTextView = (TextView) this.primaryArg;
                LoginEmailCodeFragment fragment = (LoginEmailCodeFragment) this.secondaryArg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String code = this.input.getText().toString();
                Intrinsics.checkNotNullParameter(code, "<this>");
                // Parses in radix 10. Empty, non-numeric or overflowing text such as "12a4" gives
                // null, and then the click does nothing: no request and no error shown.
                Integer parsedCode = kotlin.text.StringsKt.toIntOrNull(code, 10);
                if (parsedCode != null) {
                    int codeValue = parsedCode.intValue();
                    // The button is disabled before the thread starts, so another tap cannot start
                    // a second request.
                    this.button.setEnabled(false);
                    this.button.setText("");
                    this.progressBar.setVisibility(View.VISIBLE);
                    errorTextView.setVisibility(View.GONE);
                    // The android_id secure setting is read on the UI thread and handed to the
                    // request as the device id.
                    String deviceId = Settings.Secure.getString(fragment.requireContext().getContentResolver(), "android_id");
                    new Thread(new EmailLoginRequest(fragment, codeValue, deviceId, this.progressBar, this.button, this.input, errorTextView)).start();
                    return;
                }
                return;
            default:
                EditText phoneInput = this.input;
                AppCompatButton button = this.button;
                ProgressBar progressBar = this.progressBar;
                LoginPhoneEmailFragment phoneEmailFragment = (LoginPhoneEmailFragment) this.primaryArg;
                EditText emailInput = (EditText) this.secondaryArg;
                Intrinsics.checkNotNullParameter(phoneEmailFragment, "this$0");
                button.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                button.setText("");
                // Phone path: every non-digit is removed and +7 is put in front, so "(912)
                // 345-67-89" becomes "+79123456789". E-mail path: surrounding whitespace is
                // trimmed.
                Thread thread = phoneEmailFragment.isPhoneInput
                        ? new Thread(new AuthRequestTask(phoneEmailFragment, "+7".concat(Pattern.compile("[^\\d]").matcher(phoneInput.getText().toString()).replaceAll("")), progressBar, button, 0))
                        : new Thread(new AuthRequestTask(phoneEmailFragment, kotlin.text.StringsKt.trim((CharSequence) emailInput.getText().toString()).toString(), progressBar, button, 1));
                thread.start();
                return;
        }
    }

    /**
     * Builds variant 0 for the e-mail code screen. errorView and fragment go into the generic
     * slots.
     */
    public LoginClickListener(EditText codeInput, AppCompatButton button, ProgressBar progressBar, TextView errorView, LoginEmailCodeFragment fragment) {
        this.variant = 0;
        this.input = codeInput;
        this.button = button;
        this.progressBar = progressBar;
        this.primaryArg = errorView;
        this.secondaryArg = fragment;
    }

    /**
     * Builds variant 1 for the phone/e-mail screen. The phone EditText is stored as input and the
     * e-mail EditText as secondaryArg.
     */
    public LoginClickListener(AppCompatButton button, ProgressBar progressBar, LoginPhoneEmailFragment fragment, EditText phoneInput, EditText emailInput) {
        this.variant = 1;
        this.button = button;
        this.progressBar = progressBar;
        this.primaryArg = fragment;
        this.input = phoneInput;
        this.secondaryArg = emailInput;
    }
}
