/*
 * Binds a coordinator-rooted bottom sheet layout that embeds a child search-sheet binding, and
 * keeps the two in step. The static block tells mapBindings where the included layout and the
 * id-located views sit in the bindings array. The constructor links the child back to this binding
 * and starts a full rebind. Rebinds, pending checks and lifecycle owner changes all pass through
 * to the child, so callers only drive this outer binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import layouts.LayoutIncludes;
import ru.ixviza.drhelp.R;

public final class BottomSheetSearchBinding extends BottomSheetBaseBinding {
    /**
     * Describes the single included layout for mapBindings: its name, its binding index and its
     * layout resource, all at slot 0 of each table.
     */
    public static final LayoutIncludes INCLUDES = new LayoutIncludes();
    public static final SparseIntArray VIEWS;
    /**
     * Bit 8 is this binding's own full-rebind mark; executeBindings reads and clears the flags
     * under the object lock.
     */
    public long dirtyFlags;

    static {
        // The bottom_sheet_search layout is included at binding index 1
        String[] layoutNames = {"bottom_sheet_search"};
        int[] indexes = {1};
        int[] layoutIds = {R.layout.bottom_sheet_search};
        ((String[][]) INCLUDES.layouts)[0] = layoutNames;
        ((int[][]) INCLUDES.indexes)[0] = indexes;
        ((int[][]) INCLUDES.layoutIds)[0] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS = sparseIntArray;
        // These ids are stored from index 2 upward, after the root at 0 and the include at 1; the
        // count of 13 passed to mapBindings must stay one above the highest index, 12.
        sparseIntArray.put(R.id.app_bar_layout, 2);
        sparseIntArray.put(R.id.collapsing_toolbar, 3);
        sparseIntArray.put(R.id.advert_content, 4);
        sparseIntArray.put(R.id.advert_image, 5);
        sparseIntArray.put(R.id.advert_video_root, 6);
        sparseIntArray.put(R.id.advert_video_view, 7);
        sparseIntArray.put(R.id.advert_video_volume, 8);
        sparseIntArray.put(R.id.toolbar, 9);
        sparseIntArray.put(R.id.calculators_list, 10);
        sparseIntArray.put(R.id.loader, 11);
        sparseIntArray.put(R.id.scrim, 12);
    }

    public BottomSheetSearchBinding(View view) {
        // mapBindings returns 13 slots; slot 0 is the coordinator root and slot 1 the included
        // search-sheet binding, which the private constructor unpacks.
        this(view, mapBindings(null, view, 13, INCLUDES, VIEWS));
    }

    private BottomSheetSearchBinding(View view, Object[] bindings) {
        super(null, view, (SearchSheetIncludeBinding) bindings[1], (CoordinatorLayout) bindings[0]);
        this.dirtyFlags = -1L;
        androidx.databinding.ViewDataBinding searchSheetIncludeBinding = this.bottomSheetSearch;
        if (searchSheetIncludeBinding != null) {
            // Linking the child to this binding lets the child's own rebind requests be routed
            // through this outer binding.
            searchSheetIncludeBinding.mContainingBinding = this;
        }
        this.coordinator.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 10) != 0) {
            this.bottomSheetSearch.getClass();
        }
        // Runs on every pass, so the child applies any pending work of its own even when this
        // binding had no dirty bits.
        this.bottomSheetSearch.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding still defers to the child, whose flags are set separately in
        // invalidateAll.
        return this.bottomSheetSearch.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bottomSheetSearch.setLifecycleOwner(lifecycleOwner);
    }

    public final void invalidateAll() {
        synchronized (this) {
            // The child is invalidated here as well, before requestRebind is called on either, so that one
            // full rebind covers both.
            this.dirtyFlags = 8L;
        }
        // The cast assumes the included binding is a SearchSheetBinding; its dirtyFlags field is
        // set directly under its own lock.
        SearchSheetBinding searchSheetBinding = (SearchSheetBinding) this.bottomSheetSearch;
        synchronized (searchSheetBinding) {
            searchSheetBinding.dirtyFlags = 2L;
        }
        searchSheetBinding.requestRebind();
        requestRebind();
    }
}
