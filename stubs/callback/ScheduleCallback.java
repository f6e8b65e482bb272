// Stand-in for datatransport's TransportScheduleCallback: null on success, else the failure.
package callback;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
