package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TagItemBinding;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Lazy binding;

    public TagViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        this.binding = ViewHelpers.bindingOf(this);
        // getValue builds the binding now, so the listener is set before the first bind.
        TagItemBinding value = (TagItemBinding) this.binding.getValue();
        // Kind 2 in ItemClickListener casts its receiver to TagViewHolder, so the kind and the
        // holder type must match.
        ItemClickListener listener = new ItemClickListener(this, 2, adapter);
        // Only the link view takes clicks; taps elsewhere on the tag row are not handled here.
        value.linkView.setOnClickListener(listener);
    }
}
