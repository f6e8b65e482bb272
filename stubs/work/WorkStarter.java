// Stand-in for datatransport's WorkInitializer (not on the classpath): at start it schedules the upload of every
// backend's stored events; built by the copy scheduling.SwitchingProvider, index 1.
package work;

import java.util.concurrent.Executor;

import persistence.Clock;
import sync.WorkScheduler;

/**
 * This stub only keeps its arguments and schedules no stored events, unlike WorkInitializer.
 */
public final class WorkStarter {
    public final Executor executor;
    public final Clock clock;
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkStarter(Executor executor, Clock clock, EventStore store, WorkScheduler scheduler) {
        this.executor = executor;
        this.clock = clock;
        this.store = store;
        this.scheduler = scheduler;
    }
}
