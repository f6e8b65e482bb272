package app.di;

/**
 * Holds a value together with a flag for whether it has been set up.
 */
public final class CachedValue {
    public final Object value;

    public boolean initialized;


    public CachedValue(Object value1) {
        this.value = value1;
    }
}
