/*
 * Watches the code input so the submit button is enabled exactly when the text has four
 * characters, and hides the error view on every edit.
 */
package app.login;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class CodeTextWatcher implements TextWatcher {
    public final AppCompatButton submitButton;
    public final TextView errorView;

    // Enables submitting only once a four-digit code is entered.
    @Override
    public final void afterTextChanged(Editable editable) {
        // A null editable counts as length 0. Only the length is checked, so any four characters
        // enable the button, for example "12a4" as well as "1234".
        this.submitButton.setEnabled((editable != null ? editable.length() : 0) == 4);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public CodeTextWatcher(AppCompatButton submitButton, TextView errorView) {
        this.submitButton = submitButton;
        this.errorView = errorView;
    }
}
