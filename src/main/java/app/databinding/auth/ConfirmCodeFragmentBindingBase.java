/*
 * Holds the typed view fields and the current ConfirmPhoneFragmentPresenter for the
 * code-confirmation binding, leaving executeBindings and callback handling to the subclass. The
 * fields are set once in the constructor from views the subclass picks out of its bindings array,
 * and setPresenter stores the presenter and requests a rebind.
 */
package app.databinding.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter;

public abstract class ConfirmCodeFragmentBindingBase extends ViewDataBinding {
    public final ImageView backButton;
    public final Button continueButton;
    public final EditText codeInput;
    public final ImageView confirmPhone;
    public final TextView codeDestinationDescription;
    public final TextView resendCode;
    /**
     * Read by the subclass's executeBindings for the code text and by handleCallback on every
     * click; null is allowed and makes the clicks do nothing.
     */
    public ConfirmPhoneFragmentPresenter mPresenter;

    /**
     * The parameter order differs from the field order: the first ImageView becomes backButton,
     * the second confirmPhone, the first TextView codeDestinationDescription, and the second resendCode.
     */
    public ConfirmCodeFragmentBindingBase(View view, Button continueButton, EditText codeInput, ImageView backButton, ImageView confirmPhone, TextView codeDestinationDescription, TextView resendCode, Object bindingComponent) {
        // A local field count of 0 means no observables are tracked, so rebinds come only from
        // requestRebind calls.
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.confirmPhone = confirmPhone;
        this.codeDestinationDescription = codeDestinationDescription;
        this.resendCode = resendCode;
        this.codeInput = codeInput;
    }

    public ConfirmPhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(ConfirmPhoneFragmentPresenter presenter) {
        // Sets no dirty bit, so the next executeBindings runs on whatever bits are already
        // pending; the click handlers read mPresenter at click time and see the new value at once.
        mPresenter = presenter;
        requestRebind();
    }
}
