// Stand-in for Guava's ImmutableSet.of(e1, ..., e6, others...) as the DI code calls it (Guava is
// not on the build's classpath): an unmodifiable set in the given order.
package sets;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FixedSet {
    private FixedSet() {
    }

    @SafeVarargs
    public static <E> Set<E> of(E e1, E e2, E e3, E e4, E e5, E e6, E... others) {
        // Null elements are kept here, unlike Guava's ImmutableSet.of, which throws
        // NullPointerException on a null.
        Set<E> set = new LinkedHashSet<>(Arrays.asList(e1, e2, e3, e4, e5, e6));
        set.addAll(Arrays.asList(others));
        return Collections.unmodifiableSet(set);
    }
}
