/*
 * Abstract hook that says whether it handles a given shared flow and returns that flow's
 * continuations.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

public abstract class EdgeProvider {
    public abstract Continuation[] getEdges(AbstractSharedFlow flow);

    public abstract boolean accepts(AbstractSharedFlow flow);
}
