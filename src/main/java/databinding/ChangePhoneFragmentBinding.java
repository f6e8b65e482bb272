package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.f_2;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.ChangePhoneFragmentPresenter;

import ru.ixviza.drhelp.R;

/** Binding for the change-phone screen: back closes the screen through the presenter. */
public final class ChangePhoneFragmentBinding extends f_2 implements ViewCallback {
    public long mDirtyFlags;
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();
    public final ImageView backButton;
    public ChangePhoneFragmentPresenter mPresenter;

    public ChangePhoneFragmentBinding(View view) {
        this(view, f_2.P(view, 2, null, sViewIndexById));
    }

    private ChangePhoneFragmentBinding(View view, Object[] views) {
        super(0, view, null);
        this.backButton = (ImageView) views[1];
        this.mDirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    public ChangePhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(ChangePhoneFragmentPresenter presenter) {
        mPresenter = presenter;
        requestRebind();
    }

    @Override
    public final void K() {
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
    public final boolean N() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        Q();
    }

    @Override
    public final void handleCallback(int id) {
        if (id == 1 && this.mPresenter != null) {
            this.mPresenter.closeScreen();
        }
    }

    static {
        sViewIndexById.put(R.id.back_button, 1);
    }
}
