package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.f_2;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.ChangeEmailFragmentPresenter;

import ru.ixviza.drhelp.R;

/** Binding for the change-e-mail screen (variable changeEmailPresenter): back leaves the screen. */
public final class ChangeEmailBinding extends f_2 implements ViewCallback {
    public long mDirtyFlags;
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();
    public final ImageView backButton;
    public ChangeEmailFragmentPresenter mChangeEmailPresenter;

    public ChangeEmailBinding(View view) {
        this(view, f_2.P(view, 2, null, sViewIndexById));
    }

    private ChangeEmailBinding(View view, Object[] views) {
        super(0, view, null);
        this.backButton = (ImageView) views[1];
        this.mDirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    public ChangeEmailFragmentPresenter getChangeEmailPresenter() {
        return mChangeEmailPresenter;
    }

    public void setChangeEmailPresenter(ChangeEmailFragmentPresenter presenter) {
        mChangeEmailPresenter = presenter;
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
        if (id == 1 && this.mChangeEmailPresenter != null) {
            this.mChangeEmailPresenter.getViewState().navigateUp();
        }
    }

    static {
        sViewIndexById.put(R.id.back_button, 1);
    }
}
