// Stand-in for Dagger's Factory (dagger.internal.Factory) as datatransport's shaded Dagger names it in the copy
// scheduling.SwitchingProvider: a provider that builds a new instance on each get().
package factory;

import provider.InstanceSource;

public interface SourceFactory<T> extends dagger.internal.Factory<T>, InstanceSource<T> {
}
