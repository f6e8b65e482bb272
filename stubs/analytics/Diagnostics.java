// Stand-in for play-services-measurement's logger (not on the build's classpath): the warning and
// error channels userx.Preconditions' database helpers write to.
package analytics;

import android.util.Log;

public final class Diagnostics {
    public final LogChannel warnings = new LogChannel(Log.WARN);
    public final LogChannel errors = new LogChannel(Log.ERROR);
}
