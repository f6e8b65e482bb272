/*
 * Drawer menu list. submitList replaces every row and redraws the whole list. Each row is an
 * item_drawer_menu view wrapped in a TitleIconBinding. The row's text view gets its click listener
 * once, when the holder is created, so binding a position only swaps the model.
 */
package app.main.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleIconBinding
import calcs.ItemClickListener
import navigation.TextIconModel
import ru.ixviza.drhelp.R

/**
 * The drawer menu: one item_drawer_menu row per TextIconModel; a tap hands the row's model to
 * onItemClick.
 */
class IconTextAdapter(@JvmField val onItemClick: (TextIconModel) -> Any?) : RecyclerView.Adapter<IconTextViewHolder>() {

    /**
     * The adapter owns this list. submitList copies the caller's elements into it, so later
     * changes to the caller's list do not show up.
     */
    val items = ArrayList<TextIconModel>()

    fun submitList(list: List<TextIconModel>) {
        items.clear()
        items.addAll(list)
        // No diff is computed, so every visible row is rebound on each submit.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = IconTextViewHolder.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_menu, parent, false)
        val binding = TitleIconBinding(view)
        // The listener is set once per created holder, not on each bind. It receives the binding
        // and this adapter rather than a position.
        binding.textView.setOnClickListener(ItemClickListener(binding, 5, this))
        return IconTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconTextViewHolder, position: Int) {
        holder.binding.model = items[position]
        // invalidateAll marks every expression dirty, and executePendingBindings runs them now.
        // The row therefore shows its new model before it is drawn, not a frame later.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}

class IconTextViewHolder(val binding: TitleIconBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * The only view type. getItemViewType returns it for every position.
         */
        const val VIEW_TYPE = 0
    }
}
