// Stand-in for datatransport's WorkScheduler: schedules the upload of a backend's events.
package sync;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext target, int attempt);
}
