package listener;

import androidx.databinding.InverseBindingListener;

import app.databinding.auth.ConfirmCodeFragmentBinding;
import app.databinding.auth.ConfirmEmailFragmentBinding;

/**
 * The two-way bound code fields of the login module's bindings, merged under one name; kind picks
 * the binding. Kind 4: the confirm-phone code goes to the presenter's code. Kind 3: the
 * confirm-e-mail code goes to the presenter's emailCode.
 */
public final class ValueCallback implements InverseBindingListener {
    public final int kind;
    public final Object binding;

    public ValueCallback(int kind, Object binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        if (kind == 4) {
            ConfirmCodeFragmentBinding code = (ConfirmCodeFragmentBinding) binding;
            // Edits made before the presenter is set are not stored.
            if (code.mPresenter != null) {
                code.mPresenter.code = code.codeInput.getText().toString();
            }
        } else {
            ConfirmEmailFragmentBinding email = (ConfirmEmailFragmentBinding) binding;
            if (email.mPresenter != null) {
                email.mPresenter.emailCode = email.codeInput.getText().toString();
            }
        }
    }
}
