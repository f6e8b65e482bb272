/*
 * Compares an old and a new list of ListItem for DiffUtil, which asks for both sizes and then
 * calls the two comparison methods with positions into each list. Tags match by index, calculator
 * items by their pinned and hidden flags, window entries by id, and any other pair by equals.
 * Contents match by equals, except that two window entries always count as unchanged.
 */
package calcs;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsDiffCallback extends DiffUtil.Callback {
    public final List newItems;
    public final List oldItems;

    public ItemsDiffCallback(ArrayList oldList, List newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldItems = oldList;
        this.newItems = newList;
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = (ListItem) this.oldItems.get(oldItemPosition);
        ListItem newItem = (ListItem) this.newItems.get(newItemPosition);
        if ((oldItem instanceof TagView) && (newItem instanceof TagView)) {
            if (((TagView) oldItem).getIndex() == ((TagView) newItem).getIndex()) {
                return true;
            }
            return false;
        } else if ((oldItem instanceof CalcItemView) && (newItem instanceof CalcItemView)) {
            // Two different calculators with the same flags count as the same item. For example,
            // two rows that are neither pinned nor hidden match here, and any difference between
            // them is then left to areContentsTheSame, which uses equals.
            if (((CalcItemView) oldItem).isPinned() == ((CalcItemView) newItem).isPinned() && ((CalcItemView) oldItem).isHidden() == ((CalcItemView) newItem).isHidden()) {
                return true;
            }
            return false;
        } else if ((oldItem instanceof WindowInfo) && (newItem instanceof WindowInfo)) {
            if (((WindowInfo) oldItem).id == ((WindowInfo) newItem).id) {
                return true;
            }
            return false;
        } else {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = (ListItem) this.oldItems.get(oldItemPosition);
        ListItem newItem = (ListItem) this.newItems.get(newItemPosition);
        // Once two window entries share an id, no other change between them is reported.
        if ((oldItem instanceof WindowInfo) && (newItem instanceof WindowInfo)) {
            return true;
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }
}
