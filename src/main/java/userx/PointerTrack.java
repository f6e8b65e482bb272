package userx;

import java.util.ArrayList;

/** The points one pointer went through, from down to up. */
public final class PointerTrack {
    public final int pointerIndex;
    public final ArrayList<TouchPoint> points = new ArrayList<>();
    /**
     * This is volatile so another thread sees the track finish.
     */
    public volatile boolean finished;

    public PointerTrack(int pointerIndex) {
        this.pointerIndex = pointerIndex;
    }
}
