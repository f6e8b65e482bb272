package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base for a ConstraintLayout panel holding one text view.
 */
public abstract class TextPanelBaseBinding extends androidx.databinding.f_2 {
    public final ConstraintLayout container;
    public final MaterialTextView textView;

    public TextPanelBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView) {
        super(0, view, obj);
        this.container = constraintLayout;
        this.textView = materialTextView;
    }
}
