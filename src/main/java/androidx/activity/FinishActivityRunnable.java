package androidx.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Merged runnables (an R8 lambda group in the app's build; the name is not AndroidX's). Variant
 * 14 closes the sign-in screen once a phone sign-in has stored its tokens, as the e-mail sign-in
 * does.
 */
public final class FinishActivityRunnable implements Runnable {
    public final int kind;
    public final Object arg;

    public FinishActivityRunnable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // kind is not checked here. Every instance expects arg to be a Fragment.
        Fragment fragment = (Fragment) arg;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, and then nothing is closed.
        if (activity != null) {
            activity.finish();
        }
    }
}
