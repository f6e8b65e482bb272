package androidx.appcompat.widget;

import android.view.View;

/**
 * The login module's layout-change listeners, merged under one name. Kind 1: while the keyboard
 * takes part of the screen (the root is under three quarters of the screen's height) the screens
 * show their small icon, otherwise their help text.
 */
public final class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public KeyboardLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every kind is handled as this one, so target must be an AuthBaseFragment.
        app.auth2.AuthBaseFragment fragment = (app.auth2.AuthBaseFragment) this.target;
        int screen = view.getResources().getDisplayMetrics().heightPixels;
        // Integer maths: on a 2400 px screen the threshold is 1800, so a root under 1800 px shows
        // the icon.
        if (bottom - top < screen * 3 / 4) {
            fragment.showImageContent();
        } else {
            fragment.showTextContent();
        }
    }
}
