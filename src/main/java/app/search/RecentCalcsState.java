package app.search;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentCalcsState extends SearchState {

    /**
     * Fails fast on a null list. This state keeps no reference to the list.
     */
    public RecentCalcsState(List list) {
        Intrinsics.checkNotNullParameter(list, "recentCalcs");
    }
}
