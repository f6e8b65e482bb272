package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The app's text watchers merged under one name; kind picks the role. Kind 8: the e-mail code
 * screen's verify button is enabled only while the code has four digits. Kind 3: the login
 * module's code screens enable continue once a code is typed and drop the error mark. Kind 4: the
 * login module's phone screens check each change of the number.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public LoginTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only this callback acts, and kinds other than 3, 4 and 8 ignore every change. Kind 8 counts
     * characters, not digits, so any four characters enable the button.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.kind == 3) {
            app.auth2.CodeEntryFragment fragment = (app.auth2.CodeEntryFragment) this.target;
            // The error mark is dropped on any edit, before the button state is set.
            fragment.clearInputError();
            // Any non-empty code enables continue; the length is not checked here.
            if (editable != null && editable.length() > 0) {
                fragment.activateButton();
            } else {
                fragment.deactivateButton();
            }
        } else if (this.kind == 4) {
            ((app.auth2.PhoneEntryFragment) this.target).onPhoneResponse(editable == null ? "" : editable.toString());
        } else if (this.kind == 8) {
            ((AppCompatButton) this.target).setEnabled((editable != null ? editable.length() : 0) == 4);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
