package app.databinding.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.f_2;

import adapter.BindingAdapters;
import callback.ClickCallback;
import callback.ViewCallback;
import listener.ValueCallback;
import app.registration.view.ChangeEmailView;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter;
import com.evbeza.dnrlogin.presentation.presenter.base.CodeFragmentPresenterBase;

import moxy.MvpPresenter;

import ru.ixviza.drhelp.R;

/**
 * Binding for the code-confirmation screen. Click ids 1 to 5 and the code-input callback are
 * dispatched in handleCallback, and the presenter's code is pushed into codeInput.
 */
public final class ConfirmCodeFragmentBinding extends ConfirmCodeFragmentBindingBase implements ViewCallback {
    public long mDirtyFlags;
    public final ValueCallback mCallback = new ValueCallback(4, this);
    public final ClickCallback mCloseClickListener = new ClickCallback(1, 0, this);
    public final ClickCallback mSubmitClickListener = new ClickCallback(2, 0, this);
    public final ClickCallback mBackClickListener = new ClickCallback(3, 0, this);
    public final ClickCallback mResendClickListener = new ClickCallback(4, 0, this);
    public final ClickCallback mChangeNumberClickListener = new ClickCallback(5, 0, this);
    public static final SparseIntArray sViewIndexById = new SparseIntArray();

    public ConfirmCodeFragmentBinding(View view) {
        // 10 slots: indices 0 to 6 are the bound views, and 7 to 9 come from sViewIndexById.
        this(view, f_2.P(view, 10, null, sViewIndexById));
    }

    private ConfirmCodeFragmentBinding(View view, Object[] objArr) {
        super(view, (Button) objArr[5], (EditText) objArr[3], (ImageView) objArr[1], (ImageView) objArr[2], (TextView) objArr[6], (TextView) objArr[4], null);
        // Starts fully dirty. requestRebind replaces this with the full-rebind bit 2.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        this.messageText.setTag(null);
        this.codeInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    public final void K() {
        long j4;
        CodeFragmentPresenterBase codeFragmentPresenterBase;
        synchronized (this) {
            j4 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bits 1 and 2 both refresh the code text. Bit 2 alone also attaches listeners.
        long j10 = j4 & 3;
        String str = null;
        // The code is read through the CodeFragmentPresenterBase type. A null presenter leaves the
        // field text null.
        if (j10 != 0 && (codeFragmentPresenterBase = this.mPresenter) != null) {
            str = codeFragmentPresenterBase.code;
        }
        String str2 = str;
        // Listeners are attached only on a full rebind.
        if ((2 & j4) != 0) {
            this.backButton.setOnClickListener(this.mCloseClickListener);
            this.confirmButton.setOnClickListener(this.mResendClickListener);
            this.closeButton.setOnClickListener(this.mSubmitClickListener);
            this.titleText.setOnClickListener(this.mChangeNumberClickListener);
            this.messageText.setOnClickListener(this.mBackClickListener);
            BindingAdapters.setTextWatcher(this.codeInput, this.mCallback);
        }
        // Text is set after the watcher on a full rebind, so this write also reaches mCallback.
        if (j10 != 0) {
            BindingAdapters.setText(this.codeInput, str2);
        }
    }

    @Override
    public final boolean N() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        Q();
    }

    @Override
    public final void handleCallback(int i) {
        boolean z = false;
        if (i != 1) {
            CodeFragmentPresenterBase codeFragmentPresenterBase;
            if (i != 2) {
                if (i == 3) {
                    ConfirmPhoneFragmentPresenter confirmPhoneFragmentPresenter2 = this.mPresenter;
                    if (confirmPhoneFragmentPresenter2 != null) {
                        z = true;
                    }
                    if (z) {
                        // requestedPhone is overwritten with phone before the request. The "sent"
                        // notice and the countdown then start right after the call, regardless of
                        // its outcome.
                        confirmPhoneFragmentPresenter2.requestCode(confirmPhoneFragmentPresenter2.requestedPhone = confirmPhoneFragmentPresenter2.phone, confirmPhoneFragmentPresenter2.codeChannel);
                        confirmPhoneFragmentPresenter2.getViewState().showCodeSent();
                        confirmPhoneFragmentPresenter2.getViewState().startResendCountdown();
                    }
                    return;
                }
                if (i == 4) {
                    ConfirmPhoneFragmentPresenter confirmPhoneFragmentPresenter = this.mPresenter;
                    if (confirmPhoneFragmentPresenter != null) {
                        z = true;
                    }
                    if (z) {
                        confirmPhoneFragmentPresenter.submitCode();
                    }
                    return;
                }
                if (i != 5) {
                    return;
                }
                codeFragmentPresenterBase = this.mPresenter;
                if (codeFragmentPresenterBase == null) {
                    return;
                }
            } else {
                codeFragmentPresenterBase = this.mPresenter;
                if (codeFragmentPresenterBase == null) {
                    return;
                }
            }
            codeFragmentPresenterBase.changeDestination();
            return;
        }
        // Back goes through the view state cast to ChangeEmailView.
        MvpPresenter mvpPresenter = this.mPresenter;
        if (mvpPresenter != null) {
            z = true;
        }
        if (z) {
            ((ChangeEmailView) mvpPresenter.getViewState()).navigateBack();
        }
    }

    static {
        // Ids without typed fields. Their indices follow the bound slots and must stay below 10.
        sViewIndexById.put(R.id.code_title, 7);
        sViewIndexById.put(R.id.resend_code_countdown, 8);
        sViewIndexById.put(R.id.sign_in_progress, 9);
    }
}
