// Stand-in for the app's SIM-push status task under the obfuscated name o1.t_2 that the stale poll runner in the
// t5.TaskRunnable copy (its default case; the app's path is app.auth.sim.SimPushStatusPoll) builds: it hands on to
// app.auth.tasks.LoginAsyncTask, whose kind 8 reposts a SimPushStatusPoll for the same verifier.
package o1;

import app.auth.sim.SimPushStatusPoll;
import app.auth.tasks.LoginAsyncTask;
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

public final class t_2 implements Runnable {
    public final LoginPhoneCallAuthFragment fragment;
    public final String codeVerifier;
    public final Runnable runner;
    public final int kind;

    public t_2(LoginPhoneCallAuthFragment fragment, String codeVerifier, Runnable runner, int kind) {
        this.fragment = fragment;
        this.codeVerifier = codeVerifier;
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public void run() {
        new LoginAsyncTask(fragment, codeVerifier, new SimPushStatusPoll(fragment, codeVerifier, 21), kind).run();
    }
}
