package app.flow2;

import kotlin.coroutines.Continuation;

/**
 * Subclasses report whether they accept a flow and supply its edges.
 */
public abstract class EdgeProvider {
    public abstract Continuation[] getEdges(SlotFlow flow);

    public abstract boolean accepts(SlotFlow flow);
}
