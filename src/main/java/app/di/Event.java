package app.di;

/**
 * A one-shot event: its content together with a flag for whether an observer has handled it.
 */
public final class Event {
    public final Object content;

    /**
     * Starts false; set it once handled so a re-delivered event is not acted on twice.
     */
    public boolean hasBeenHandled;


    public Event(Object content) {
        this.content = content;
    }
}
