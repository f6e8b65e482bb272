// Stand-in for javax.inject.Provider as datatransport's shaded Dagger names it in the copy
// scheduling.SwitchingProvider: hands out an instance on each get().
package provider;

public interface InstanceSource<T> extends javax.inject.Provider<T> {
}
