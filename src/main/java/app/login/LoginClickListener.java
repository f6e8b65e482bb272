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

/**
 * Click handler shared by two login screens. The constructor fixes variant: 0 for the e-mail code
 * fragment, 1 for the phone/e-mail fragment. primaryArg and secondaryArg hold different types per
 * variant.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int variant;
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
                // A null result here leaves the screen unchanged and shows no error.
                Integer parsedCode = kotlin.text.StringsKt.toIntOrNull(code, 10);
                if (parsedCode != null) {
                    int intValue = parsedCode.intValue();
                    // The button is disabled and blanked while the progress bar shows, so another
                    // tap cannot start a second request. Only the error path in EmailLoginResult
                    // enables it again.
                    this.button.setEnabled(false);
                    this.button.setText("");
                    this.progressBar.setVisibility(0);
                    errorTextView.setVisibility(8);
                    // ANDROID_ID is read on the main thread and sent as deviceId.
                    String string = Settings.Secure.getString(fragment.requireContext().getContentResolver(), "android_id");
                    new Thread(new EmailLoginRequest(fragment, intValue, string, this.progressBar, this.button, this.input, errorTextView)).start();
                    return;
                }
                return;
            default:
                EditText editText = this.input;
                AppCompatButton appCompatButton = this.button;
                ProgressBar progressBar = this.progressBar;
                LoginPhoneEmailFragment loginPhoneEmailFragment = (LoginPhoneEmailFragment) this.primaryArg;
                EditText editText2 = (EditText) this.secondaryArg;
                Intrinsics.checkNotNullParameter(loginPhoneEmailFragment, "this$0");
                appCompatButton.setEnabled(false);
                progressBar.setVisibility(0);
                appCompatButton.setText("");
                // The phone path strips every non-digit and prefixes "+7", e.g. "(912) 345-67-89"
                // becomes "+79123456789". The e-mail path reads the second EditText instead.
                Thread thread = loginPhoneEmailFragment.isPhoneInput
                        ? new Thread(new AuthRequestTask(loginPhoneEmailFragment, "+7".concat(Pattern.compile("[^\\d]").matcher(editText.getText().toString()).replaceAll("")), progressBar, appCompatButton, 0))
                        : new Thread(new AuthRequestTask(loginPhoneEmailFragment, kotlin.text.StringsKt.trim((CharSequence) editText2.getText().toString()).toString(), progressBar, appCompatButton, 1));
                thread.start();
                return;
        }
    }

    public LoginClickListener(EditText editText, AppCompatButton appCompatButton, ProgressBar progressBar, TextView textView, LoginEmailCodeFragment loginEmailCodeFragment) {
        this.variant = 0;
        this.input = editText;
        this.button = appCompatButton;
        this.progressBar = progressBar;
        this.primaryArg = textView;
        this.secondaryArg = loginEmailCodeFragment;
    }

    /**
     * In variant 1, input is the phone field and secondaryArg is the e-mail field.
     */
    public LoginClickListener(AppCompatButton appCompatButton, ProgressBar progressBar, LoginPhoneEmailFragment loginPhoneEmailFragment, EditText editText, EditText editText2) {
        this.variant = 1;
        this.button = appCompatButton;
        this.progressBar = progressBar;
        this.primaryArg = loginPhoneEmailFragment;
        this.input = editText;
        this.secondaryArg = editText2;
    }
}
