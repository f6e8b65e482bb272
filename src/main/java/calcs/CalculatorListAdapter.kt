/*
 * Drives a RecyclerView of mixed calculator-list rows from one ArrayList of CalculatorItem. Each
 * item class maps to an integer view type. That type picks the layout and holder in
 * onCreateViewHolder and the binding cast in onBindViewHolder, so all three must stay in step. New
 * lists go in through setItems, which diffs the old rows against the new and sends fine-grained
 * change notifications.
 */
package calcs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.CheckItemBinding
import app.binding.ItemCalculatorsEmptyBinding
import app.binding.ShowAllItemBinding
import app.binding.TagItemBinding
import app.binding.TitleContainerBaseBinding

import ru.ixviza.drhelp.R

class CalculatorListAdapter(
    val onFavoritesClick: () -> Unit = {},
    @JvmField val onTagClick: (TagView) -> Unit = {},
    @JvmField val onItemClick: (CalcItemView, Boolean) -> Unit = { _, _ -> },
    @JvmField val onCalcClick: (CalcItemView) -> Unit = {},
    @JvmField val onShowAllClick: (ShowAllView) -> Unit = {},
    @JvmField val onAdvertClick: (ImageModel) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Backing list read by every adapter callback; changing it anywhere except setItems skips the
    // change notifications.
    val items = ArrayList<CalculatorItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    // These codes must match the branches in onCreateViewHolder; a CalculatorItem subclass not
    // listed here throws instead of falling back.
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CalcItemView -> 0
            is FavoritesView -> 1
            is SpaceItem -> 2
            is DividerItem -> 3
            is TagView -> 4
            is EmptyView -> 5
            is ShowAllView -> 6
            is AdvertView -> 7
            else -> throw IllegalStateException("Undefined ViewType")
        }
    }

    // Each cast below relies on the holder having been created for the same view type as the item,
    // so a ClassCastException means getItemViewType and onCreateViewHolder disagree.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Spacer holders match no branch, so nothing is bound and they stay as inflated.
        when (holder) {
            is CalcViewHolder -> {
                item as CalcItemView
                (holder.binding.value as CheckItemBinding).apply {
                    itemModel = item
                    // executePendingBindings applies the new model at once instead of on the next
                    // frame, so the row is up to date before RecyclerView measures it.
                    executePendingBindings()
                }
            }
            is FavoritesViewHolder -> {
                item as FavoritesView
                (holder.binding.value as TitleContainerBaseBinding).apply {
                    model = item
                    executePendingBindings()
                }
            }
            is TagViewHolder -> {
                item as TagView
                (holder.binding.value as TagItemBinding).apply {
                    model = item
                    executePendingBindings()
                }
            }
            is EmptyViewHolder -> {
                item as EmptyView
                (holder.binding.value as ItemCalculatorsEmptyBinding).apply {
                    model = item
                    executePendingBindings()
                }
            }
            is ShowAllViewHolder -> {
                item as ShowAllView
                (holder.binding.value as ShowAllItemBinding).apply {
                    model = item
                    executePendingBindings()
                }
            }
            is AdvertViewHolder -> {
                item as AdvertView
                // Adverts are bound through the holder's own bind method, not through a
                // data-binding model.
                holder.bind(item)
            }
        }
    }

    // Example: a DividerItem reports type 3, which inflates item_calculators_divider into a
    // SpacerViewHolder built with 0, while SpaceItem (type 2) uses the same holder class with 1.
    // Only some holders are handed this adapter; EmptyViewHolder and the spacers get just the
    // view.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculator, parent, false)
                CalcViewHolder(this, binding)
            }
            1 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_favorites_calculators,
                        parent,
                        false
                    )
                FavoritesViewHolder(this, binding)
            }
            2 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculators_space, parent, false)
                SpacerViewHolder(1, binding)
            }
            3 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculators_divider, parent, false)
                SpacerViewHolder(0, binding)
            }
            4 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculators_tag, parent, false)
                TagViewHolder(this, binding)
            }
            5 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculators_empty, parent, false)
                EmptyViewHolder(binding)
            }
            6 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calculators_show_all, parent, false)
                ShowAllViewHolder(this, binding)
            }
            7 -> {
                val binding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_calc_ads, parent, false)
                AdvertViewHolder(this, binding)
            }
            else -> throw IllegalStateException("Undefined ViewType")
        }
    }

    fun setItems(newItems: List<CalculatorItem>) {
        // The diff must be computed while items still holds the old rows; clearing first would
        // make every row look newly inserted.
        val result = DiffUtil.calculateDiff(ItemsDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        // Dispatch comes after the swap so that rebinds triggered by the notifications read the
        // new items.
        result.dispatchUpdatesTo(this)
    }
}
