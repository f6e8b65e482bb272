package transport;

import delivery.SendPriority;

/**
 * Stands in for Google datatransport's TransportContext (not on the classpath): a backend name and a priority.
 */
public final class TransportContext {
    public final String backendName;
    public final SendPriority priority;

    public TransportContext(String backendName, SendPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(SendPriority newPriority) {
        return new TransportContext(backendName, newPriority);
    }
}
