/*
 * Packs three unrelated tasks into one Runnable, chosen by kind, with four untyped slots whose
 * meaning depends on kind. Kind 0 looks up a transport backend and schedules a decorated event,
 * reporting the outcome to a callback. Kind 1 handles the result of a SIM push request on a login
 * fragment. The default kind re-checks that push's status and either starts verification or posts
 * itself again after 2.5 seconds.
 */
package scheduling;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import backend.Backend;

import callback.ScheduleCallback;

import kotlin.jvm.internal.Intrinsics;

import decorator.DecoratingBackend;

import java.util.logging.Logger;

import persistence.Callback;

import results.ErrorExtractor;
import kotlin.Result.Failure;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.login.LoginPhoneCallAuthFragment;

import app.auth.sim.SimPushStatusPoll;

import transport.TransportEvent;
import transport.TransportContext;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UiUpdateRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind 0 schedules an event, kind 1 handles the SIM push result, any other kind polls the verification
        switch (kind) {
            case 0:
                DefaultScheduler defaultScheduler = (DefaultScheduler) first;
                TransportContext target = (TransportContext) second;
                ScheduleCallback scheduleCallback = (ScheduleCallback) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                // Throws NullPointerException here if the scheduler slot is null, before any
                // lookup happens.
                defaultScheduler.getClass();
                Logger logger = DefaultScheduler.LOG;
                // Stays true only when the registry returns a backend for the target's name.
                boolean registered = true;
                try {
                    Backend backend = defaultScheduler.backendRegistry.get(target.backendName);
                    if (backend == null) {
                        registered = false;
                    }
                    // The dispatch task runs inside the work scheduler's locked section with the
                    // event already decorated by the backend, and success is reported as
                    // onScheduled(null) only after that call returns.
                    if (registered) {
                        ((Callback) defaultScheduler.workScheduler).runLocked(new EventDispatchTask(defaultScheduler, target, ((DecoratingBackend) backend).decorate(event), 0));
                        scheduleCallback.onScheduled(null);
                    } else {
                        // For example, a backend name of "x" gives the message Transport backend
                        // 'x' is not registered, which is both logged and handed to the callback
                        // as an IllegalArgumentException.
                        String format = String.format("Transport backend '%s' is not registered", new Object[]{target.backendName});
                        logger.warning(format);
                        scheduleCallback.onScheduled(new IllegalArgumentException(format));
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onScheduled(e);
                    return;
                }
            case 1:
                LoginPhoneCallAuthFragment loginPhoneCallAuthFragment = (LoginPhoneCallAuthFragment) second;
                AppCompatButton appCompatButton = (AppCompatButton) this.third;
                View progressView = (ProgressBar) this.fourth;
                Intrinsics.checkNotNullParameter(loginPhoneCallAuthFragment, "this$0");
                // first holds a Kotlin Result: anything other than a Failure is the verifier
                // string, which seeds a status poll stored on the fragment and posted after 2500
                // ms.
                if (!(first instanceof Failure)) {
                    SimPushStatusPoll simPushRunnable = new SimPushStatusPoll(loginPhoneCallAuthFragment, (String) first, 21);
                    loginPhoneCallAuthFragment.simPushRunnable = simPushRunnable;
                    loginPhoneCallAuthFragment.mainHandler.postDelayed(simPushRunnable, 2500);
                }
                // On error, the button is restored and the progress view is hidden,
                // followed by a short toast.
                if (ErrorExtractor.exceptionOrNull(first) != null) {
                    appCompatButton.setEnabled(true);
                    appCompatButton.setText(R.string.login_sim_push_button);
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(loginPhoneCallAuthFragment.requireContext(), R.string.login_error_unknown, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                LoginPhoneCallAuthFragment loginPhoneCallAuthFragment2 = (LoginPhoneCallAuthFragment) first;
                String simCodeVerifier = (String) this.third;
                SimPushStatusPoll self = (SimPushStatusPoll) this.fourth;
                // Kotlin null checks; a null fragment, verifier or poll throws
                // NullPointerException here.
                Intrinsics.checkNotNullParameter(loginPhoneCallAuthFragment2, "this$0");
                Intrinsics.checkNotNullParameter(simCodeVerifier, "$simCodeVerifier");
                Intrinsics.checkNotNullParameter(self, "$self");
                // Polling stops silently once the fragment is detached or verification has already
                // begun.
                if (loginPhoneCallAuthFragment2.isAdded()) {
                    if (!loginPhoneCallAuthFragment2.verificationStarted) {
                        // second holds a Kotlin Result of Boolean: true starts verification with
                        // the verifier, while false posts this same poll again after 2500 ms.
                        boolean notFailure = !(second instanceof Failure);
                        Handler handler = loginPhoneCallAuthFragment2.mainHandler;
                        if (notFailure) {
                            if ((Boolean) second) {
                                LoginPhoneCallAuthFragment.startVerification(loginPhoneCallAuthFragment2, simCodeVerifier, true);
                            } else {
                                handler.postDelayed(self, 2500);
                            }
                        }
                        // A failed status check is also retried after 2500 ms, so the loop ends
                        // only on true, detachment or a started verification.
                        if (ErrorExtractor.exceptionOrNull(second) != null) {
                            handler.postDelayed(self, 2500);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
