/*
 * Ties the change-e-mail layout's back button to its presenter. The constructor finds the button.
 * invalidateAll marks the listener binding dirty, and executeBindings attaches the click listener
 * once it sees that flag. handleCallback turns a click with id 1 into navigateUp on the
 * presenter's view state. The presenter may be set at any time; until it is, clicks do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.ChangeEmailFragmentPresenter;

import ru.ixviza.drhelp.R;

/** Binding for the change-e-mail screen (variable changeEmailPresenter): back leaves the screen. */
public final class ChangeEmailBinding extends ViewDataBinding implements ViewCallback {
    /**
     * Bit 2 means the back listener still has to be attached; executeBindings clears it.
     */
    public long mDirtyFlags;
    /**
     * Id 1 is the one handleCallback treats as the back click.
     */
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();
    public final ImageView backButton;
    public ChangeEmailFragmentPresenter mChangeEmailPresenter;

    public ChangeEmailBinding(View view) {
        // mapBindings fills an array of 2 slots, putting the back button at index 1 as
        // sViewIndexById maps it.
        this(view, mapBindings(null, view, 2, null, sViewIndexById));
    }

    private ChangeEmailBinding(View view, Object[] views) {
        super(null, view, 0);
        this.backButton = (ImageView) views[1];
        this.mDirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ChangeEmailFragmentPresenter getChangeEmailPresenter() {
        return mChangeEmailPresenter;
    }

    public void setChangeEmailPresenter(ChangeEmailFragmentPresenter presenter) {
        mChangeEmailPresenter = presenter;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((2 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mBackClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Asks the binding library to run executeBindings again, which then sees bit 2 and
        // re-attaches the listener.
        requestRebind();
    }

    @Override
    public final void handleCallback(int id) {
        if (id == 1 && this.mChangeEmailPresenter != null) {
            this.mChangeEmailPresenter.getViewState().navigateUp();
        }
    }

    static {
        sViewIndexById.put(R.id.back_button, 1);
    }
}
