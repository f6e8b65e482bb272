/*
 * Holds the ConstraintLayout container and its text view as final fields for a subclass; 0
 * observed fields are passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextPanelBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout container;
    public final MaterialTextView textView;

    public TextPanelBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.textView = materialTextView;
    }
}
