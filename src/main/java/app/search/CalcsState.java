/*
 * A search state that carries the item list shown for a search.
 */
package app.search;

import java.util.List;

public final class CalcsState extends SearchState {
    public final List calcs;

    public CalcsState(List calcs) {
        this.calcs = calcs;
    }
}
