// Stand-in for datatransport's Clock.
package persistence;

public interface Clock {
    long getTime();
}
