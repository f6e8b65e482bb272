/*
 * Holds the favorites header row. The constructor resolves its title-container binding and sends
 * clicks on the container to IndexedClickListener with index 4 and the adapter.
 */
package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleContainerBaseBinding;

import clicks.IndexedClickListener;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class FavoritesViewHolder extends RecyclerView.ViewHolder {
    /**
     * This value is the same as the VIEW_TYPE of the show-all and tag holders.
     */
    public static final int VIEW_TYPE = 0;
    public final Lazy binding;

    public FavoritesViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        this.binding = ViewHelpers.bindingOf(this);
        ((TitleContainerBaseBinding) this.binding.getValue()).container.setOnClickListener(new IndexedClickListener(4, adapter));
    }
}
