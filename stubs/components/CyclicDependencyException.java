// Stand-in for Firebase components' DependencyCycleException.
package components;

import java.util.List;

/**
 * Carries the components that form a detected dependency cycle.
 */
public final class CyclicDependencyException extends IllegalArgumentException {
    public final List<?> componentsInCycle;

    public CyclicDependencyException(List<?> componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
        this.componentsInCycle = componentsInCycle;
    }
}
