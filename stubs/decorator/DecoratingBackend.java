// Stand-in for datatransport's TransportBackend.decorate: adds the backend's metadata to an event.
package decorator;

import backend.Backend;
import transport.TransportEvent;

public interface DecoratingBackend extends Backend {
    TransportEvent decorate(TransportEvent event);
}
