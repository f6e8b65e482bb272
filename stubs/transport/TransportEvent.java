// Stand-in for datatransport's EventInternal: one event to send.
package transport;

public interface TransportEvent {
}
