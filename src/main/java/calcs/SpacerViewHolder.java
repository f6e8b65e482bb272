package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    /**
     * kind (1 a space row, 0 a divider row) is accepted but not used here.
     */
    public SpacerViewHolder(int kind, View itemView) {
        super(itemView);
    }
}
