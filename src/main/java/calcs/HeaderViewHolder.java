package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import mappers.CalculatorMapper;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final Lazy binding;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // The binding is kept lazily; no click handling is set up for headers.
        this.binding = CalculatorMapper.bindingOf(this);
    }
}
