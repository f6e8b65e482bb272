package app.logging;

import functions.Producer;

/**
 * Holds two producers without calling them.
 */
public final class ProviderPair {
    public final Producer first;
    public final Producer second;

    public ProviderPair(Producer first, Producer second) {
        this.first = first;
        this.second = second;
    }
}
