// Stand-in for Firebase's CycleDetector.ComponentNode: a component with its edges both ways.
package components;

import java.util.HashSet;

public final class ComponentNode {
    public final ComponentDefinition component;
    public final HashSet<ComponentNode> dependencies = new HashSet<>();
    public final HashSet<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(ComponentDefinition component) {
        this.component = component;
    }
}
