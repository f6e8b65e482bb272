// Stand-in for datatransport's TransportBackend (transport-runtime, not on the build's classpath),
// as scheduling.UiUpdateRunnable kind 0 (DefaultScheduler's schedule lambda) uses it.
package backend;

public interface Backend {
}
