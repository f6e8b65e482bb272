// kotlinx-coroutines' AbstractSharedFlow (flow.internal; the owner of the slots) under the name
// app.flow2.EdgeProvider uses.
package app.flow2;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public abstract class SlotFlow<S extends AbstractSharedFlowSlot<?>> extends AbstractSharedFlow<S> {
}
