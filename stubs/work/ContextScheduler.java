// Stand-in for datatransport's JobInfoScheduler (not on the classpath): the WorkScheduler that uploads through the
// platform JobScheduler; built by the copy scheduling.SwitchingProvider, index 0.
package work;

import android.content.Context;

import persistence.Clock;

/**
 * This stub only keeps its arguments and schedules no job, unlike JobInfoScheduler.
 */
public final class ContextScheduler {
    public final Context context;
    public final Clock clock;
    public final SchedulingOptions options;

    public ContextScheduler(Context context, Clock clock, SchedulingOptions options) {
        this.context = context;
        this.clock = clock;
        this.options = options;
    }
}
