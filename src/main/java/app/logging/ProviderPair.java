/*
 * Holds two Function0 providers fixed at construction; nothing here invokes them.
 */
package app.logging;

import kotlin.jvm.functions.Function0;

public final class ProviderPair {
    public final Function0 first;
    public final Function0 second;

    public ProviderPair(Function0 first, Function0 second) {
        this.first = first;
        this.second = second;
    }
}
