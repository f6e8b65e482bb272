package app.auth.sim;

import app.auth.tasks.LoginAsyncTask;
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

/**
 * One round of the SIM-push status poll: asks the sign-in server off the main thread whether the
 * code verifier has been confirmed (LoginAsyncTask kind 8), while the fragment is attached and
 * verification has not started.
 */
public final class SimPushStatusPoll implements Runnable {
    public final LoginPhoneCallAuthFragment fragment;
    public final String codeVerifier;
    public final int kind;

    public SimPushStatusPoll(LoginPhoneCallAuthFragment fragment, String codeVerifier, int kind) {
        this.fragment = fragment;
        this.codeVerifier = codeVerifier;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This is checked on each round, so polling stops once the fragment detaches or
        // verification begins.
        if (fragment.isAdded() && !fragment.verificationStarted) {
            // Each round gets a fresh thread for the network call, and this runnable travels with
            // it.
            new Thread(new LoginAsyncTask(fragment, codeVerifier, this, 8)).start();
        }
    }
}
