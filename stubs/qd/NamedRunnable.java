// OkHttp's okhttp3.internal.concurrent.Task (a named, optionally cancelable task whose runOnce returns the
// delay before its next run, or -1) under the name the http2 copies extend.
package qd;

import okhttp3.internal.concurrent.Task;

public abstract class NamedRunnable extends Task {
    public NamedRunnable(String name, boolean cancelable) {
        super(name, cancelable);
    }
}
