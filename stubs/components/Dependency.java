// Stand-in for Firebase components' Dependency: the target type, its cardinality (2 = a set of
// providers) and its injection (0 = direct).
package components;

public final class Dependency {
    public final QualifiedType target;
    public final int cardinality;
    public final int injection;

    public Dependency(QualifiedType target, int cardinality, int injection) {
        this.target = target;
        this.cardinality = cardinality;
        this.injection = injection;
    }
}
