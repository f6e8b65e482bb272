/*
 * Handles the two click targets of a calculator row. Index 0 (the row container) passes the bound
 * CalcItemView to the adapter's onCalcClick. Any other index (the check view) passes the item to
 * onItemClick together with a checked flag. A click that arrives while the binding holds no item
 * does nothing.
 */
package calcs;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class CalcItemClickListener implements View.OnClickListener {
    public final int index;
    public final CalcViewHolder holder;
    public final CalculatorListAdapter adapter;

    public CalcItemClickListener(CalcViewHolder holder, CalculatorListAdapter adapter, int index) {
        this.index = index;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                final CalcItemView calcItem = holder.getBinding().itemModel;
                if (calcItem != null) {
                    adapter.onCalcClick.invoke(calcItem);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                final CalcItemView checkedItem = holder.getBinding().itemModel;
                if (checkedItem != null) {
                    // The flag sent is the negation of isChecked() as read at click time, so a
                    // check view that reads unchecked yields true.
                    final Boolean newChecked = !holder.getBinding().checkView.isChecked();
                    adapter.onItemClick.invoke(checkedItem, newChecked);
                }
                return;
        }
    }
}
