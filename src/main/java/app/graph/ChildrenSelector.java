/*
 * Supplies graph neighbours for a depth-first walk over callable members. A member's neighbours
 * are the descriptors it overrides, taken from its original declaration when useOriginal is set.
 */
package app.graph;

import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ChildrenSelector implements DFS.Neighbors {
    public final boolean useOriginal;

    public ChildrenSelector(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    @Override // traversal.Neighbors
    public final Iterable getNeighbors(Object obj) {
        CallableMemberDescriptor member = (CallableMemberDescriptor) obj;
        if (this.useOriginal && member != null) {
            member = member.getOriginal();
        }
        if (member != null) {
            Collection overridden = member.getOverriddenDescriptors();
            if (overridden != null) {
                return (Iterable) overridden;
            }
        }
        // A null member or a null overridden collection yields an empty list, so the walk stops
        // there.
        return EmptyList.INSTANCE;
    }
}
