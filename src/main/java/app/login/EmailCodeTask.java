/*
 * Runs the resend-code cycle on the e-mail code screen through three variants. Variant 0 runs off
 * the UI thread, requests a new validation code and posts a follow-up task to the UI thread.
 * Variant 1 shows a toast naming the e-mail and schedules variant 2 on the fragment's main handler
 * 60 seconds later. Variant 2 re-enables the resend button. Variants 1 and 2 do nothing once the
 * fragment is no longer added.
 */
package app.login;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.login.LoginEmailCodeFragment;

import kotlin.jvm.internal.Intrinsics;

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
                // A JSONException is wrapped in RuntimeException, so it ends this thread as an
                // unchecked exception.
                try { result = fragment.authApi.requestValidationCode(fragment.userEmail); } catch (org.json.JSONException e) { throw new RuntimeException(e); }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // The follow-up variant depends on the outcome: 1 on success, 2 on a Result
                    // failure.
                    activity.runOnUiThread(new EmailCodeTask(fragment, button, result instanceof kotlin.Result.Failure ? 2 : 1));
                    return;
                }
                return;
            case 1:
                LoginEmailCodeFragment sentFragment = this.fragment;
                AppCompatButton sentButton = this.button;
                Intrinsics.checkNotNullParameter(sentFragment, "this$0");
                // isAdded guards requireContext, which throws if the fragment has been detached
                // while the request ran.
                if (sentFragment.isAdded()) {
                    Toast.makeText(sentFragment.requireContext(), sentFragment.getString(R.string.login_email_code_sent, sentFragment.userEmail), Toast.LENGTH_SHORT).show();
                    // 60000 ms means the button is enabled again one minute after a successful
                    // send. The isAdded check in variant 2 covers the fragment leaving during that
                    // wait.
                    sentFragment.mainHandler.postDelayed(new EmailCodeTask(sentFragment, sentButton, 2), 60000L);
                    return;
                }
                return;
            default:
                LoginEmailCodeFragment resendFragment = this.fragment;
                AppCompatButton resendButton = this.button;
                Intrinsics.checkNotNullParameter(resendFragment, "this$0");
                if (resendFragment.isAdded()) {
                    resendButton.setEnabled(true);
                    return;
                }
                return;
        }
    }

    public EmailCodeTask(LoginEmailCodeFragment fragment, AppCompatButton button, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.button = button;
    }
}
