package userx;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records touches on a popup window, which has no Window callback to wrap, through a
 * TouchWindowCallback that wraps nothing. The touch itself is never consumed.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    private final TouchWindowCallback tracker;

    public PopupTouchListener(Activity activity) {
        tracker = new TouchWindowCallback(activity, null);
    }

    /** Installs a listener on the popup's root view unless one is already there. */
    public static void install(View view, Activity activity) {
        // A null listener info means there is no touch listener to check.
        Object listenerInfo = ReflectionUtil.getFieldValue(view, "mListenerInfo");
        if (listenerInfo != null && ReflectionUtil.getFieldValue(listenerInfo, "mOnTouchListener") instanceof PopupTouchListener) {
            return;
        }
        // This replaces any other touch listener already set on the view.
        view.setOnTouchListener(new PopupTouchListener(activity));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        tracker.dispatchTouchEvent(event);
        // Returning false leaves the touch to the view's own handling.
        return false;
    }
}
