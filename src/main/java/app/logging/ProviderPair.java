package app.logging;

import functions.Producer;

/**
 * Holds two producers without calling them.
 */
public final class ProviderPair {
    public final Producer first;
    public final Producer second;

    public ProviderPair(Producer producer, Producer producer2) {
        this.first = producer;
        this.second = producer2;
    }
}
