/*
 * Holds typed references to the eight views of a detail screen, so a subclass such as
 * CalculatorDetailBinding can hand them over once from its bindings array and callers reach them
 * as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.ixviza.drhelp.presentation.custom.NestedWebView;

public abstract class ArticleDetailBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView banner;
    public final MaterialTextView calcTitle;
    public final ConstraintLayout contentLayout;
    public final MaterialButton moreTags;
    public final LinearLayout container;
    public final Flow tagsFlow;
    public final MaterialToolbar toolbar;
    public final NestedWebView webView;

    /**
     * Passes 0 to ViewDataBinding as the count of observed local fields, so no field listener
     * slots are created here; each argument is stored as given.
     */
    public ArticleDetailBaseBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, ConstraintLayout constraintLayout, MaterialButton materialButton, LinearLayout linearLayout, Flow flow, MaterialToolbar materialToolbar, NestedWebView nestedWebView) {
        super(obj, view, 0);
        this.banner = imageView;
        this.calcTitle = materialTextView;
        this.contentLayout = constraintLayout;
        this.moreTags = materialButton;
        this.container = linearLayout;
        this.tagsFlow = flow;
        this.toolbar = materialToolbar;
        this.webView = nestedWebView;
    }
}
