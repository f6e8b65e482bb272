// Stand-in for the obfuscated name ga.a_2, which is javax.inject.Provider: the DI component's
// provider fields are typed with it, so it is that interface under this name.
package ga;

public interface a_2<T> extends javax.inject.Provider<T> {
}
