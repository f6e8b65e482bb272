/*
 * Bundles an executor, a backend registry, an event store, a clock and a work scheduler into one
 * holder whose fields are final and set only by the constructor. UiUpdateRunnable kind 0 reads its
 * registry to find a backend by name and uses its work scheduler to run dispatch under a lock.
 */
package scheduling;

import backend.BackendRegistry;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.Clock;

import sync.WorkScheduler;

import transport.TransportService;

import work.EventStore;

public final class DefaultScheduler implements Scheduler {
    public static final Logger LOG = Logger.getLogger(TransportService.class.getName());

    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final Clock clock;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, Clock clock, WorkScheduler workScheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.clock = clock;
        this.workScheduler = workScheduler;
    }
}
