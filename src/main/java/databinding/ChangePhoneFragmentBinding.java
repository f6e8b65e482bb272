/*
 * Binds the change-phone layout's back button to the presenter's closeScreen. Setting the
 * presenter or invalidating sets the dirty flag and asks for a rebind. executeBindings then reads
 * and clears the flags under the lock and attaches the click listener. handleCallback routes that
 * listener's id 1 to closeScreen while a presenter is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.ChangePhoneFragmentPresenter;

import ru.ixviza.drhelp.R;

/** Binding for the change-phone screen: back closes the screen through the presenter. */
public final class ChangePhoneFragmentBinding extends ViewDataBinding implements ViewCallback {
    public long mDirtyFlags;
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();
    public final ImageView backButton;
    public ChangePhoneFragmentPresenter mPresenter;

    public ChangePhoneFragmentBinding(View view) {
        this(view, mapBindings(null, view, 2, null, sViewIndexById));
    }

    private ChangePhoneFragmentBinding(View view, Object[] views) {
        super(null, view, 0);
        // Index 1 is the slot sViewIndexById assigns to back_button, out of the 2 that mapBindings
        // fills.
        this.backButton = (ImageView) views[1];
        this.mDirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public ChangePhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(ChangePhoneFragmentPresenter presenter) {
        mPresenter = presenter;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are swapped to zero under the lock, so a rebind requested during this pass sets
        // them again and is not lost.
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
        requestRebind();
    }

    @Override
    public final void handleCallback(int id) {
        // A click that arrives before setPresenter is dropped rather than failing.
        if (id == 1 && this.mPresenter != null) {
            this.mPresenter.closeScreen();
        }
    }

    static {
        sViewIndexById.put(R.id.back_button, 1);
    }
}
