// Stand-in for datatransport's SynchronizationGuard: runs a section under the store's lock.
package persistence;

public interface Callback {
    /**
     * Returns nothing, unlike SynchronizationGuard's runCriticalSection, which returns the
     * section's result.
     */
    void runLocked(Runnable section);
}
