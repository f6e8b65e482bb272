/*
 * Holds one advert row of the calculator list. The constructor resolves the row's image binding
 * and sends image clicks to ItemClickListener kind 0, which reads the bound ImageModel back from
 * the binding at click time. bind stores a new ImageModel on the binding and refreshes the row at
 * once.
 */
package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageItemBinding;
import app.binding.ImageItemBindingImpl;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class AdvertViewHolder extends RecyclerView.ViewHolder {
    public final Lazy binding;

    public AdvertViewHolder(CalculatorListAdapter adapter, View itemView) {
        super(itemView);
        this.binding = ViewHelpers.bindingOf(this);
        ImageItemBinding value = (ImageItemBinding) this.binding.getValue();
        // Kind 0 casts the receiver to AdvertViewHolder and the argument to CalculatorListAdapter,
        // so this argument order must stay as it is.
        ItemClickListener listener = new ItemClickListener(this, 0, adapter);
        value.image.setOnClickListener(listener);
    }

    public final void bind(ImageModel advert) {
        ImageItemBindingImpl value = (ImageItemBindingImpl) this.binding.getValue();
        value.imageModel = advert;
        // The lowest dirty-flag bit is set under the binding's own lock, before the rebind is
        // requested.
        synchronized (value) {
            value.mDirtyFlags |= 1L;
        }
        value.invalidateAll();
        value.requestRebind();
        ((ImageItemBinding) this.binding.getValue()).executePendingBindings();
    }
}
