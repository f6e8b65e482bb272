/*
 * Base for bindings whose container is a LinearLayout, exposing it as a final field; 0 observed
 * fields go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ContainerBaseBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout container;

    public ContainerBaseBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.container = linearLayout;
    }
}
