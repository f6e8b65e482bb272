// Stand-in for play-services-measurement's merged frontend runnable (an obfuscated class no served version names)
// that the t5.MeasurementServiceRunnable copy posts: on the worker it replies the session state to the receiver.
package g0;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.t0;

import t5.d7_2;
import t5.x5_2;

public final class a_2 implements Runnable {
    public final x5_2 frontend;
    public final d7_2 state;
    public final t0 callback;
    public final int kind;

    public a_2(x5_2 frontend, d7_2 state, t0 callback, int kind) {
        this.frontend = frontend;
        this.state = state;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putLong("r", state.sessionId);
        callback.a(bundle);
    }
}
