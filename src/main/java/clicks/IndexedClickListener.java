package clicks;

import android.view.View;

import calcs.CalculatorListAdapter;

/**
 * A row click routed to the list adapter by index: 4 is the favourites row, which calls
 * onFavoritesClick.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final CalculatorListAdapter adapter;

    public IndexedClickListener(int index, CalculatorListAdapter adapter) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Any other index does nothing, so a new index needs its own branch here.
        if (this.index == 4) {
            this.adapter.getOnFavoritesClick().invoke();
        }
    }
}
