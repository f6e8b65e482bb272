package androidx.appcompat.widget;

import android.view.View;

/** The login module's click listeners, merged under one name. Kind 4: the phone screens' continue submits the number. */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind runs the same submit, so target must be a PhoneEntryFragment.
     */
    @Override
    public final void onClick(View view) {
        ((app.auth2.PhoneEntryFragment) this.target).setupNavigation();
    }
}
