package app.graph;

import collect.EmptyItems;

import descriptors.MemberItem;

import java.util.Collection;

import traversal.Neighbors;

public final class ChildrenSelector implements Neighbors {
    public final boolean includeParent;

    public ChildrenSelector(boolean includeParent) {
        this.includeParent = includeParent;
    }

    @Override // traversal.Neighbors
    public final Iterable getNeighbors(Object obj) {
        MemberItem member = (MemberItem) obj;
        if (this.includeParent && member != null) {
            member = member.getOriginal();
        }
        if (member != null) {
            Collection overridden = member.getOverridden();
            if (overridden != null) {
                return (Iterable) overridden;
            }
        }
        return EmptyItems.INSTANCE;
    }
}
