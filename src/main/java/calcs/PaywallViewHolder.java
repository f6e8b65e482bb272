package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleContainerBaseBinding;

import clicks.IndexedClickListener;

import kotlin.Lazy;

import mappers.CalculatorMapper;

public final class PaywallViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final Lazy binding;

    /**
     * The whole container is clickable and is routed through IndexedClickListener with index 4 to
     * the adapter.
     */
    public PaywallViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        this.binding = CalculatorMapper.bindingOf(this);
        ((TitleContainerBaseBinding) this.binding.getValue()).container.setOnClickListener(new IndexedClickListener(4, adapter));
    }
}
