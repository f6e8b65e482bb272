package app.di;

/**
 * A one-shot event: its content together with a flag for whether an observer has handled it.
 */
public final class CachedValue {
    public final Object content;

    public boolean hasBeenHandled;


    public CachedValue(Object value1) {
        this.content = value1;
    }
}
