/*
 * Disables the button, swaps its label for a progress bar, and starts LoginAsyncTask with variant
 * 5 on a new thread.
 */
package app.login;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import app.auth.tasks.LoginAsyncTask;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

/**
 * Starts the SIM push auth step on a new thread.
 */
public final class SimPushClickListener implements View.OnClickListener {
    public final AppCompatButton button;
    public final ProgressBar progressBar;
    public final LoginPhoneCallAuthFragment fragment;

    @Override
    public final void onClick(View view) {
        LoginPhoneCallAuthFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The button is disabled first so repeated taps cannot start requests in parallel.
        this.button.setEnabled(false);
        this.button.setText("");
        this.progressBar.setVisibility(View.VISIBLE);
        new Thread(new LoginAsyncTask(this.fragment, this.button, this.progressBar, 5)).start();
    }

    public SimPushClickListener(ProgressBar progressBar, AppCompatButton button, LoginPhoneCallAuthFragment fragment) {
        this.button = button;
        this.progressBar = progressBar;
        this.fragment = fragment;
    }
}
