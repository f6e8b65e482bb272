package calcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    /**
     * height is accepted but not used here.
     */
    public SpacerViewHolder(int height, View itemView) {
        super(itemView);
    }
}
