// The data binding runtime's ViewDataBinding.IncludedLayouts under the name the generated
// bindings use (app/binding/BottomSheetSearchBinding), sized for includes in the root slot: the
// layouts included there, the slots their bindings take and their layout ids.
package layouts;

import androidx.databinding.ViewDataBinding;

public final class LayoutIncludes extends ViewDataBinding.IncludedLayouts {
    public LayoutIncludes() {
        super(1);
    }
}
