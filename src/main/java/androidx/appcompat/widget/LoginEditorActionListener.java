package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * The login module's editor actions, merged under one name; kind picks the role. Kind 3: the
 * code screens' keyboard action presses continue. Kind 4: the phone screens' keyboard action
 * submits the number while continue is enabled.
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public LoginEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any kind other than 3 is handled as kind 4.
        if (this.kind == 3) {
            Button button = ((app.auth2.CodeEntryFragment) this.target).getActionButton();
            if (button != null && button.isEnabled()) {
                // Clicking the button keeps one path for checking and submitting the code.
                button.performClick();
            }
        } else {
            app.auth2.PhoneEntryFragment fragment = (app.auth2.PhoneEntryFragment) this.target;
            Button button = fragment.getSubmitButton();
            if (button != null && button.isEnabled()) {
                // This submits directly, without clicking, but only while the button is enabled.
                fragment.setupNavigation();
            }
        }
        // The action is always consumed, so the keyboard's default action never runs, even when
        // nothing was submitted.
        return true;
    }
}
