package androidx.appcompat.widget;

import android.view.View;

/** The login module's click listeners, merged under one name. Kind 4: the phone screens' continue submits the number. */
public final class q2_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public q2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((app.auth2.PhoneEntryFragment) this.target).setupNavigation();
    }
}
