package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShowAllItemBinding;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Lazy binding;

    /**
     * Kind 1 in ItemClickListener casts its receiver to this holder, so the kind and the holder
     * type must match.
     */
    public ShowAllViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        // Reading the binding here builds it at once, so the button has its listener before the
        // holder is first bound.
        this.binding = ViewHelpers.bindingOf(this);
        ((ShowAllItemBinding) this.binding.getValue()).button.setOnClickListener(new ItemClickListener(this, 1, adapter));
    }
}
