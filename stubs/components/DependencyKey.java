// Stand-in for Firebase's CycleDetector.Dep: a provided type, keyed apart for set contributions.
package components;

/**
 * Two keys match only when both type and set flag are equal.
 */
public final class DependencyKey {
    public final QualifiedType type;
    public final boolean isSet;

    public DependencyKey(QualifiedType type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DependencyKey && ((DependencyKey) other).type.equals(type) && ((DependencyKey) other).isSet == isSet;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(isSet).hashCode();
    }
}
