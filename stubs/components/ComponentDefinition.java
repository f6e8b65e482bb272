// Stand-in for Firebase components' Component<T>: the types it provides, its kind (0 = a single
// value) and its dependencies.
package components;

import java.util.Set;

public final class ComponentDefinition {
    public final Set<QualifiedType> providedTypes;
    public final int kind;
    public final Set<Dependency> dependencies;

    public ComponentDefinition(Set<QualifiedType> providedTypes, int kind, Set<Dependency> dependencies) {
        this.providedTypes = providedTypes;
        this.kind = kind;
        this.dependencies = dependencies;
    }
}
