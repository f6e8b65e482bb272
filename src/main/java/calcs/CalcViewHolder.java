/*
 * Holds one calculator row and wires two click targets on its binding, both handled by
 * CalcItemClickListener: the container with index 0 and the check view with index 1. getBinding
 * resolves the lazy binding on every call.
 */
package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckItemBinding;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class CalcViewHolder extends RecyclerView.ViewHolder {
    public final Lazy binding;

    public CalcViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        this.binding = ViewHelpers.bindingOf(this);
        getBinding().container.setOnClickListener(new CalcItemClickListener(this, adapter, 0));
        getBinding().checkView.setOnClickListener(new CalcItemClickListener(this, adapter, 1));
    }

    public final CheckItemBinding getBinding() {
        return (CheckItemBinding) this.binding.getValue();
    }
}
