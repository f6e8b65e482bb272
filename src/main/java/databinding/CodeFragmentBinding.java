/*
 * Binds the SMS code screen's back, resend and continue controls to CodeFragmentPresenter. Each
 * control gets its own click callback, with an id from 1 to 3. handleCallback maps these ids to
 * navigateUp on the view state, resendCode, or verifyCode with the text currently in smsEdit.
 * Listeners are attached in executeBindings only after invalidateAll or setPresenter has set the
 * dirty flag, and clicks are ignored while no presenter is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.CodeFragmentPresenter;

import ru.ixviza.drhelp.R;

/**
 * Binding for the SMS login's code screen: back, resend and continue go to the presenter, and the
 * typed code is kept in the presenter's code.
 */
public final class CodeFragmentBinding extends ViewDataBinding implements ViewCallback {
    public long mDirtyFlags;
    /**
     * Ids 1, 2 and 3 match the back, resend and continue branches of handleCallback.
     */
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public final ClickCallback mResendClickListener = new ClickCallback(2, 0, this);
    public final ClickCallback mContinueClickListener = new ClickCallback(3, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();
    public final ImageView backButton;
    public final TextView resendCode;
    public final Button continueButton;
    public final EditText smsEdit;
    public CodeFragmentPresenter mPresenter;

    public CodeFragmentBinding(View view) {
        // mapBindings fills 5 slots. Indexes 1 to 4 hold the views sViewIndexById lists, in the
        // order the constructor casts them.
        this(view, mapBindings(null, view, 5, null, sViewIndexById));
    }

    private CodeFragmentBinding(View view, Object[] views) {
        super(null, view, 0);
        this.backButton = (ImageView) views[1];
        this.resendCode = (TextView) views[2];
        this.continueButton = (Button) views[3];
        this.smsEdit = (EditText) views[4];
        this.mDirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public CodeFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(CodeFragmentPresenter presenter) {
        mPresenter = presenter;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // All three listeners share the one flag bit, so any invalidation re-attaches them
        // together.
        if ((2 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mBackClickListener);
            this.resendCode.setOnClickListener(this.mResendClickListener);
            this.continueButton.setOnClickListener(this.mContinueClickListener);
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
        // The presenter is read once into a local, so the null check and the call below see the
        // same presenter.
        CodeFragmentPresenter presenter = this.mPresenter;
        if (presenter == null) {
            return;
        }
        if (id == 1) {
            presenter.getViewState().navigateUp();
        } else if (id == 2) {
            presenter.resendCode();
        } else if (id == 3) {
            // The code is read from smsEdit at click time, and verifyCode returns without doing
            // anything for an empty string.
            presenter.verifyCode(this.smsEdit.getText().toString());
        }
    }

    static {
        sViewIndexById.put(R.id.back_button, 1);
        sViewIndexById.put(R.id.resend_code, 2);
        sViewIndexById.put(R.id.continue_button, 3);
        sViewIndexById.put(R.id.sms_edit, 4);
    }
}
