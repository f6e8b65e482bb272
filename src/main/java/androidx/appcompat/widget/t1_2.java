package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The app's text watchers merged under one name; kind picks the role. Kind 8: the e-mail code
 * screen's verify button is enabled only while the code has four digits.
 */
public final class t1_2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public t1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.kind == 8) {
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
