package userx;

/** A touch position in screen pixels, with the elapsed-realtime tick it was seen at. */
public final class TouchPoint {
    public final int x;
    public final int y;
    public final long tick;

    /**
     * Leaves tick at 0; use the three-argument form when the time matters.
     */
    public TouchPoint(int x, int y) {
        this(x, y, 0L);
    }

    public TouchPoint(int x, int y, long tick) {
        this.x = x;
        this.y = y;
        this.tick = tick;
    }
}
