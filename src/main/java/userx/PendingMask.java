package userx;

/** A WebView element mask with the WebView's window location and the time it was last seen. */
public final class PendingMask {
    public final int[] location;
    public final long timestamp;
    public final AbstractValue view;

    public PendingMask(int[] location, long timestamp, AbstractValue view) {
        this.location = location;
        this.timestamp = timestamp;
        this.view = view;
    }

    /** The element's own hash, so a pending mask and a current element share a key. */
    @Override
    public int hashCode() {
        // Only view is compared, so masks of the same element at other locations or times are
        // equal; view must not be null.
        return view.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PendingMask && ((PendingMask) obj).view.equals(view);
    }
}
