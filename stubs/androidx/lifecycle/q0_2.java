// Stand-in for Lifecycle's SavedStateHandlesVM (lifecycle-viewmodel-savedstate 2.5+, not in the 2.3.1 on the
// classpath) under its obfuscated name androidx.lifecycle.q0_2: the view model that keeps a store owner's
// SavedStateHandles by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class q0_2 extends ViewModel {
    public final Map<String, SavedStateHandle> a = new LinkedHashMap<>();
}
