// Stand-in for one level of play-services-measurement's logger (not on the build's classpath), as
// userx.Preconditions' database helpers call it: lines go to the Android log.
package analytics;

import android.util.Log;

public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logWithArg(Object arg, String message) {
        Log.println(priority, "FA", message + ", " + arg);
    }

    public void logWithArgs(Object arg1, Object arg2, String message) {
        Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2);
    }
}
