package app.report;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
    public final ReportErrorFragment owner;

    public FocusTouchListener(ReportErrorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean hasFocus = owner.getBinding().message.hasFocus();
        boolean handled = false;
        if (hasFocus) {
            // Keep the parent from stealing the gesture while the input is focused; release it on ACTION_SCROLL.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with ACTION_MASK drops the pointer index bits, so ACTION_SCROLL matches whichever
            // pointer sent it.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                handled = true;
            }
        }
        // Returning false for all other actions lets the view keep its own touch handling. Only a
        // scroll is consumed.
        return handled;
    }
}
