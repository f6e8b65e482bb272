package roomflow;

/**
 * Stands in for room-rxjava3's RxRoom (not on Maven Central): NOTHING, the value a table-change
 * stream emits.
 */
public final class QueryStreams {
    public static final Object nothing = new Object();

    private QueryStreams() {
    }
}
