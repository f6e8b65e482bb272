package app.databinding.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import adapter.BindingAdapters;
import callback.ClickCallback;
import callback.ViewCallback;
import listener.ValueCallback;
import app.registration.view.CodeInputView;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmEmailFragmentPresenter;

import moxy.MvpPresenter;

import ru.ixviza.drhelp.R;

/**
 * Binding for the confirm-email screen. Maps button clicks and email edits to callback ids handled
 * in handleCallback, and pushes the presenter's emailCode into the email field.
 */
public final class ConfirmEmailFragmentBinding extends ConfirmEmailFragmentBindingBase implements ViewCallback {
    /**
     * Bit 2 marks a full rebind and bit 1 a presenter-driven refresh. Any non-zero value means a
     * rebind is pending.
     */
    public long mDirtyFlags;
    public final ValueCallback mCallback = new ValueCallback(3, this);
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public final ClickCallback mSubmitClickListener = new ClickCallback(2, 0, this);
    public final ClickCallback mResendClickListener = new ClickCallback(3, 0, this);
    public final ClickCallback mChangeEmailClickListener = new ClickCallback(4, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();

    public ConfirmEmailFragmentBinding(View view) {
        // 9 slots: indices 0 to 5 are the bound views, and 6 to 8 come from sViewIndexById.
        this(view, mapBindings(null, view, 9, null, sViewIndexById));
    }

    private ConfirmEmailFragmentBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (EditText) bindings[3], (Button) bindings[4], (ImageView) bindings[2], (TextView) bindings[5]);
        // All bits are set so the object counts as dirty until the first pass. invalidateAll then
        // narrows this to 2.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.codeInput.setTag(null);
        this.resendButton.setTag(null);
        this.confirmButton.setTag(null);
        this.changeEmailButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ConfirmEmailFragmentPresenter confirmEmailFragmentPresenter;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 or bit 2 means the text must be refreshed. For example, flags 2 give textDirtyFlags == 2, so
        // both listeners and text are applied.
        long textDirtyFlags = dirtyFlags & 3;
        String presenterCode = null;
        // A null presenter leaves presenterCode null, so the field is set to null text.
        if (textDirtyFlags != 0 && (confirmEmailFragmentPresenter = this.mPresenter) != null) {
            presenterCode = confirmEmailFragmentPresenter.emailCode;
        }
        String codeText = presenterCode;
        // Listeners are attached only on a full rebind.
        if ((2 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mBackClickListener);
            BindingAdapters.setTextWatcher(this.codeInput, this.mCallback);
            this.resendButton.setOnClickListener(this.mResendClickListener);
            this.confirmButton.setOnClickListener(this.mSubmitClickListener);
            this.changeEmailButton.setOnClickListener(this.mChangeEmailClickListener);
        }
        // Text is written after the watcher is attached on a full rebind, so that write also
        // passes through mCallback.
        if (textDirtyFlags != 0) {
            BindingAdapters.setText(this.codeInput, codeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags overwrites any pending bits rather than OR-ing them in. Bit 2
            // alone still covers the text, because textDirtyFlags tests bits 1 and 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void handleCallback(int sourceId) {
        boolean presenterSet = false;
        if (sourceId != 1) {
            ConfirmEmailFragmentPresenter confirmEmailFragmentPresenter;
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ConfirmEmailFragmentPresenter resendPresenter = this.mPresenter;
                    if (resendPresenter != null) {
                        presenterSet = true;
                    }
                    if (presenterSet) {
                        resendPresenter.resendCode();
                    }
                    return;
                }
                if (sourceId != 4) {
                    return;
                }
                confirmEmailFragmentPresenter = this.mPresenter;
                if (confirmEmailFragmentPresenter == null) {
                    return;
                }
            } else {
                confirmEmailFragmentPresenter = this.mPresenter;
                if (confirmEmailFragmentPresenter == null) {
                    return;
                }
            }
            confirmEmailFragmentPresenter.changeEmail();
            return;
        }
        // Back is routed through the presenter's view state, cast to CodeInputView. It does
        // nothing before a presenter is set.
        MvpPresenter mvpPresenter = this.mPresenter;
        if (mvpPresenter != null) {
            presenterSet = true;
        }
        if (presenterSet) {
            ((CodeInputView) mvpPresenter.getViewState()).goBack();
        }
    }

    static {
        // These views have ids but no typed field. Their indices follow the constructor-bound
        // slots and must stay below the slot count passed to mapBindings.
        sViewIndexById.put(R.id.code_title, 6);
        sViewIndexById.put(R.id.old_email, 7);
        sViewIndexById.put(R.id.sign_in_progress, 8);
    }
}
