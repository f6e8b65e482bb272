/*
 * Gives count bindings a LinearLayout container, a text view and a mutable CounterModel that
 * CountBadgeBinding reads in executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import calcs.CounterModel;

public abstract class TitleContainerBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Assigning this field does not request a rebind by itself.
     */
    public CounterModel model;
    public final MaterialTextView textView;
    public final LinearLayout container;

    public TitleContainerBaseBinding(Object obj, View view, MaterialTextView materialTextView, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.textView = materialTextView;
        this.container = linearLayout;
    }
}
