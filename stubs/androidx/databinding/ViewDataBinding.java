// Stand-in for the data binding runtime's androidx.databinding.ViewDataBinding
// (androidx.databinding:databinding-runtime is not served by Maven Central). It keeps what the
// hand-written bindings of this app call: the root, mapBindings, requestRebind and the pending
// bindings pass.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    /** The binding whose layout includes this one (set by that binding's constructor). */
    public ViewDataBinding mContainingBinding;
    private static int sBindingTagId;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /**
     * The component and local field count are dropped here; the library keeps them for observed
     * fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** The binding a view's layout root carries under the app's id "dataBinding", if any. */
    public static ViewDataBinding getBinding(View view) {
        // The id is looked up by name in the app's resources, and a missing one gives null; the
        // library uses its own id.
        if (sBindingTagId == 0) {
            sBindingTagId = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        }
        Object binding = sBindingTagId == 0 ? null : view.getTag(sBindingTagId);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** For each binding slot: the layouts included in it, the slots of their bindings, their ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings on the root's next message, once however often it is asked. */
    public void requestRebind() {
        // Unlike the library, a containing binding is not asked to rebind instead, and the
        // lifecycle owner's state is not checked.
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    /**
     * Fills one slot per bound view: the root (tag "layout/..._N") at 0, views tagged "binding_N"
     * at N, views whose id is in viewsWithIds at the index stored there, and the root of each
     * included layout (tag "layout/<name>_N") with that layout's binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String name = (String) tag;
            if (isRoot && name.startsWith("layout")) {
                index = 0;
            } else if (!isRoot && name.startsWith("layout/") && includes != null) {
                String layoutName = name.substring("layout/".length(), name.lastIndexOf('_'));
                for (int parent = 0; parent < includes.layouts.length; parent++) {
                    String[] names = includes.layouts[parent];
                    for (int j = 0; names != null && j < names.length; j++) {
                        int slot = includes.indexes[parent][j];
                        if (names[j].equals(layoutName) && bindings[slot] == null) {
                            bindings[slot] = DataBindingUtil.bind(view, includes.layoutIds[parent][j]);
                            return;
                        }
                    }
                }
            } else if (name.startsWith("binding_")) {
                index = Integer.parseInt(name.substring("binding_".length()));
            }
        } else if (isRoot) {
            index = 0;
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }
}
