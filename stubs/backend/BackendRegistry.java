// Stand-in for datatransport's BackendRegistry: the backend registered under a name, or null.
package backend;

public interface BackendRegistry {
    Backend get(String name);
}
