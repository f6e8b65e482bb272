package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for layouts whose root is a linear container.
 */
public abstract class ContainerBaseBinding extends androidx.databinding.f_2 {
    public final LinearLayout container;

    public ContainerBaseBinding(Object obj, View view, LinearLayout linearLayout) {
        super(0, view, obj);
        this.container = linearLayout;
    }
}
