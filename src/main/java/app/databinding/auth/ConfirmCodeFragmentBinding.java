/*
 * Binds a code-confirmation screen of ten indexed views to a ConfirmPhoneFragmentPresenter held in
 * the base class. The constructor maps the views by index, clears their tags and calls
 * invalidateAll, which stores the full-rebind bit and requests a rebind. executeBindings then
 * takes and clears the dirty bits under the lock, attaches the click listeners and the text
 * watcher only when bit 2 is set, and copies the presenter's code into the input field. Each
 * listener carries a numeric id, and handleCallback dispatches on that id to the presenter or its
 * view state, doing nothing while no presenter is set.
 */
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
import app.registration.view.SmsCodeView;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter;
import com.evbeza.dnrlogin.presentation.presenter.base.CodeFragmentPresenterBase;

import moxy.MvpPresenter;

import ru.ixviza.drhelp.R;

public final class ConfirmCodeFragmentBinding extends ConfirmCodeFragmentBindingBase implements ViewCallback {
    /**
     * Pending work as bits, read and written only inside synchronized blocks: bit 1 or bit 2
     * triggers the text refresh, and only bit 2 attaches listeners.
     */
    public long mDirtyFlags;
    public final ValueCallback mCallback = new ValueCallback(4, this);
    /**
     * Each click callback carries the id that handleCallback switches on: 1 is back, 2 and 5
     * change the destination, 3 resends and 4 submits.
     */
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public final ClickCallback mChangeDestinationClickListener = new ClickCallback(2, 0, this);
    public final ClickCallback mResendClickListener = new ClickCallback(3, 0, this);
    public final ClickCallback mSubmitClickListener = new ClickCallback(4, 0, this);
    public final ClickCallback mChangeNumberClickListener = new ClickCallback(5, 0, this);
    /**
     * Maps layout ids of views with no typed field to their slot in the bindings array; slots 7 to
     * 9 follow the root at slot 0 and the six field views, and stay below the count of 10 passed
     * to mapBindings.
     */
    public static final SparseIntArray sViewIndexById = new SparseIntArray();

    public ConfirmCodeFragmentBinding(View view) {
        // Collects the views into a ten-slot array, found through the data binding layout tags
        // plus the ids in sViewIndexById.
        this(view, mapBindings(null, view, 10, null, sViewIndexById));
    }

    private ConfirmCodeFragmentBinding(View view, Object[] bindings) {
        // Slot 0 is the root ScrollView and slots 1 to 6 are the field views; slots 7 to 9 are
        // filled but kept in no field.
        super(view, (Button) bindings[5], (EditText) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], null);
        // Starts fully dirty. invalidateAll replaces this with the full-rebind bit 2.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, then stores this binding on
        // the root under R.id.dataBinding so it can be looked up from the view.
        this.backButton.setTag(null);
        this.continueButton.setTag(null);
        this.confirmPhone.setTag(null);
        this.codeDestinationDescription.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.resendCode.setTag(null);
        this.codeInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        CodeFragmentPresenterBase codeFragmentPresenterBase;
        // Reading and clearing the flags in one locked step means an invalidation arriving during
        // the pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Nonzero when bit 1 or 2 is pending; after invalidateAll the flags are 2, so
        // textDirtyFlags is 2 and both blocks below run.
        long textDirtyFlags = dirtyFlags & 3;
        String presenterCode = null;
        // With no presenter, codeText stays null and the input is given null text.
        if (textDirtyFlags != 0 && (codeFragmentPresenterBase = this.mPresenter) != null) {
            presenterCode = codeFragmentPresenterBase.code;
        }
        String codeText = presenterCode;
        // Listeners are attached only on a full rebind.
        if ((2 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mBackClickListener);
            this.continueButton.setOnClickListener(this.mSubmitClickListener);
            this.confirmPhone.setOnClickListener(this.mChangeDestinationClickListener);
            this.codeDestinationDescription.setOnClickListener(this.mChangeNumberClickListener);
            this.resendCode.setOnClickListener(this.mResendClickListener);
            BindingAdapters.setTextWatcher(this.codeInput, this.mCallback);
        }
        if (textDirtyFlags != 0) {
            BindingAdapters.setText(this.codeInput, codeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the -1 set in the constructor before invalidateAll
            // runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits rather than OR-ing them in; bit 2 alone still covers the
            // text because executeBindings tests bits 1 and 2 together.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void handleCallback(int sourceId) {
        // Each branch reads mPresenter once into a local and returns without action when it is
        // null.
        boolean presenterSet = false;
        if (sourceId != 1) {
            CodeFragmentPresenterBase codeFragmentPresenterBase;
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ConfirmPhoneFragmentPresenter resendPresenter = this.mPresenter;
                    if (resendPresenter != null) {
                        presenterSet = true;
                    }
                    if (presenterSet) {
                        // Resend copies phone into requestedPhone, requests a code for that phone
                        // over codeChannel, then tells the view state the code was sent and starts
                        // the resend countdown.
                        resendPresenter.requestCode(resendPresenter.requestedPhone = resendPresenter.phone, resendPresenter.codeChannel);
                        resendPresenter.getViewState().showCodeSent();
                        resendPresenter.getViewState().startResendCountdown();
                    }
                    return;
                }
                if (sourceId == 4) {
                    ConfirmPhoneFragmentPresenter submitPresenter = this.mPresenter;
                    if (submitPresenter != null) {
                        presenterSet = true;
                    }
                    if (presenterSet) {
                        submitPresenter.submitCode();
                    }
                    return;
                }
                // Ids outside 1 to 5 return here without effect; id 5 falls through to the same
                // changeDestination call as id 2.
                if (sourceId != 5) {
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
        // Back goes through the view state cast to SmsCodeView.
        MvpPresenter mvpPresenter = this.mPresenter;
        if (mvpPresenter != null) {
            presenterSet = true;
        }
        if (presenterSet) {
            ((SmsCodeView) mvpPresenter.getViewState()).navigateBack();
        }
    }

    static {
        sViewIndexById.put(R.id.code_title, 7);
        sViewIndexById.put(R.id.resend_code_countdown, 8);
        sViewIndexById.put(R.id.sign_in_progress, 9);
    }
}
