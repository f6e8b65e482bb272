// Stand-in for datatransport's EventStore: keeps events until they are uploaded.
package work;

import transport.TransportEvent;
import transport.TransportContext;

public interface EventStore {
    void persist(TransportContext target, TransportEvent event);
}
