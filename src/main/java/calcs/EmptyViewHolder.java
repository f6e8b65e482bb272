/*
 * Holds a list row with no click handling; it only creates its lazy view binding through
 * ViewHelpers.
 */
package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import mappers.ViewHelpers;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final Lazy binding;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        this.binding = ViewHelpers.bindingOf(this);
    }
}
