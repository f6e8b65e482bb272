package app.flow2;

import coroutinectx.Resumable;

/**
 * Subclasses report whether they accept a flow and supply its edges.
 */
public abstract class EdgeProvider {
    public abstract Resumable[] getEdges(SlotFlow flow);

    public abstract boolean accepts(SlotFlow flow);
}
