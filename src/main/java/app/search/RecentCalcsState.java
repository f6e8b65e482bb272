package app.search;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentCalcsState extends SearchState {
    public final List recentCalcs;

    /**
     * Fails fast on a null list. Keeps the caller's list reference as given.
     */
    public RecentCalcsState(List list) {
        Intrinsics.checkNotNullParameter(list, "recentCalcs");
        this.recentCalcs = list;
    }
}
