// The data binding runtime's ViewDataBinding under the obfuscated name the given bindings extend
// (app/binding/*): hands its renamed members on to the ViewDataBinding stand-in beside it.
// P = mapBindings, Q = requestRebind, K = executeBindings, N = hasPendingBindings,
// L = executePendingBindings, R = setLifecycleOwner, l = the containing binding.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class f_2 extends ViewDataBinding {
    public ViewDataBinding l;

    protected f_2(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static Object[] P(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public final void Q() {
        postRebind();
    }

    public final void L() {
        executePendingBindings();
    }

    public void R(LifecycleOwner lifecycleOwner) {
        setLifecycleOwner(lifecycleOwner);
    }

    public abstract void K();

    public abstract boolean N();

    @Override
    protected final void executeBindings() {
        K();
    }

    @Override
    public final boolean hasPendingBindings() {
        return N();
    }
}
