package pro.userx;

/** The kinds of recorded activity events. */
public enum EventType {
    /**
     * Kinds of event stored with each ActivityEvent.
     */
    CLICK,

    REDRAW,

    SWIPE,
}
