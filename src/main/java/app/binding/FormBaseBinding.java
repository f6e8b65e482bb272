/*
 * Holds typed references to the eight views of a form screen with a title, a message field, a send
 * button, a loader and a toolbar, so a subclass can hand them over once from its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBaseBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialTextView calcTitle;
    public final ConstraintLayout container;
    public final LinearLayout contentPanel;
    public final ProgressBar loader;
    public final AppCompatEditText message;
    public final ScrollView scrollRoot;
    public final MaterialButton send;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as given in field order, which is alphabetical rather than the slot
     * order FormScreenBinding uses; 0 observed fields are registered.
     */
    public FormBaseBinding(Object obj, View view, MaterialTextView materialTextView, ConstraintLayout constraintLayout, LinearLayout linearLayout, ProgressBar progressBar, AppCompatEditText appCompatEditText, ScrollView scrollView, MaterialButton materialButton, MaterialToolbar materialToolbar) {
        super(obj, view, 0);
        this.calcTitle = materialTextView;
        this.container = constraintLayout;
        this.contentPanel = linearLayout;
        this.loader = progressBar;
        this.message = appCompatEditText;
        this.scrollRoot = scrollView;
        this.send = materialButton;
        this.toolbar = materialToolbar;
    }
}
