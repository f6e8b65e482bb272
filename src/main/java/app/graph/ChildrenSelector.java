package app.graph;

import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ChildrenSelector implements DFS.Neighbors {
    public final boolean includeParent;

    public ChildrenSelector(boolean includeParent) {
        this.includeParent = includeParent;
    }

    @Override // traversal.Neighbors
    public final Iterable getNeighbors(Object obj) {
        CallableMemberDescriptor member = (CallableMemberDescriptor) obj;
        if (this.includeParent && member != null) {
            member = member.getOriginal();
        }
        if (member != null) {
            Collection overridden = member.getOverriddenDescriptors();
            if (overridden != null) {
                return (Iterable) overridden;
            }
        }
        return EmptyList.INSTANCE;
    }
}
