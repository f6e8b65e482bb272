/*
 * Supplies a value on demand. The collection adapter calls get once for each array it reads.
 */
package userx;

public interface Factory<T> {
    T get();
}
