// Stand-in for the renamed javax.inject.Provider that the DI providers implement.
package inject;

public interface ValueProvider<T> extends javax.inject.Provider<T> {
}
