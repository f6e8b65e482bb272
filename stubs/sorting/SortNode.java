// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture.Waiter (private to its package) under the name
// app.reflect.Instantiator uses: a waiting thread and the next waiter.
package sorting;

public final class SortNode {
    /**
     * Stays null until set here; the library's Waiter records the current thread when constructed.
     */
    public volatile Thread thread;
    public volatile SortNode next;
}
