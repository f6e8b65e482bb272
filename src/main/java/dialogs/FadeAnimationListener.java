/*
 * Raises the fragment view's translation Z to 1 for the duration of an enter animation and keeps
 * the earlier value. Once the animation ends, it posts a SwitchTask carrying the view, the code 21
 * and this listener, 100 ms later.
 */
package dialogs;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.view.ViewCompat;

import app.dispatch2.SwitchTask;

public final class FadeAnimationListener implements Animation.AnimationListener {
    public final BaseFragment fragment;
    public float savedAlpha;

    public FadeAnimationListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.fragment.getView();
        if (view != null) {
            // Posted only when the view still exists.
            view.postDelayed(new SwitchTask(view, 21, this), 100L);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        View view = this.fragment.getView();
        if (view != null) {
            // savedAlpha holds the view's previous translation Z, not its alpha.
            this.savedAlpha = ViewCompat.getTranslationZ(view);
            ViewCompat.setTranslationZ(view, 1.0f);
        }
    }
}
