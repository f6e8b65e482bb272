// Stand-in for datatransport's TransportRuntime; DefaultScheduler names its logger after it.
package transport;

public final class TransportService {
    private TransportService() {
    }
}
