// Stand-in for datatransport's monotonic Clock (not on the classpath), the uptime clock beside persistence.Clock.
package timing;

import persistence.Clock;

public interface TimeSource extends Clock {
}
