package app.login;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three chained steps selected by variant. 0 requests a code off the main thread, 1 reports it on
 * the UI thread, and 2 re-enables the resend button.
 */
public final class EmailCodeTask implements Runnable {
    public final int variant;
    public final LoginEmailCodeFragment fragment;
    public final AppCompatButton button;

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                LoginEmailCodeFragment fragment = this.fragment;
                AppCompatButton button = this.button;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A failed request skips step 1 and goes to step 2, so resend is enabled again at once.
                Object result;
                try { result = fragment.authApi.requestValidationCode(fragment.userEmail); } catch (org.json.JSONException e) { throw new RuntimeException(e); }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new EmailCodeTask(fragment, button, result instanceof kotlin.Result.Failure ? 2 : 1));
                    return;
                }
                return;
            case 1:
                LoginEmailCodeFragment fragment2 = this.fragment;
                AppCompatButton button2 = this.button;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Steps 1 and 2 do nothing once the fragment is removed; requireContext would
                // throw otherwise.
                if (fragment2.isAdded()) {
                    Toast.makeText(fragment2.requireContext(), fragment2.getString(R.string.login_email_code_sent, fragment2.userEmail), 0).show();
                    // Resend stays disabled for 60000 ms, one minute, before step 2 runs.
                    fragment2.mainHandler.postDelayed(new EmailCodeTask(fragment2, button2, 2), 60000L);
                    return;
                }
                return;
            default:
                LoginEmailCodeFragment fragment3 = this.fragment;
                AppCompatButton button3 = this.button;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                if (fragment3.isAdded()) {
                    button3.setEnabled(true);
                    return;
                }
                return;
        }
    }

    public EmailCodeTask(LoginEmailCodeFragment loginEmailCodeFragment, AppCompatButton appCompatButton, int i) {
        this.variant = i;
        this.fragment = loginEmailCodeFragment;
        this.button = appCompatButton;
    }
}
