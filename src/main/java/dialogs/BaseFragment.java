/*
 * Base class for screen fragments that logs each lifecycle step, hands setup to subclasses and
 * adjusts the host's toolbar. Creation calls onAfterCreate after logging, and view creation calls
 * setupViews, so subclasses hook in without overriding the final lifecycle methods.
 * configureToolbar installs a toolbar as the action bar of a MainActivity host, picks the
 * navigation button, locks or unlocks the drawer and tints the icons. Subscriptions go into
 * disposables, which are cleared on destroy. Two enter animations get FadeAnimationListener
 * attached.
 */
package dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.ArraysKt;
import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.material.appbar.MaterialToolbar;

import mappers.ViewHelpers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import ru.ixviza.drhelp.R;
import ru.ixviza.drhelp.presentation.main.MainActivity;

public abstract class BaseFragment extends androidx.fragment.app.Fragment {
    /**
     * Subclasses add their subscriptions here; onDestroy clears it, which disposes them while
     * leaving the container usable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public void onAfterCreate() {
    }

    public abstract void onBackPressed();

    /**
     * Uses mode 2, so the title comes with an up arrow and a locked drawer.
     */
    public final void setToolbarTitle(MaterialToolbar materialToolbar, int titleResId) {
        configureToolbar(materialToolbar, 2, getString(titleResId));
    }

    // drawerButton: 1 = drawer icon, 2 = up arrow, 3 = close icon, 4 = no button
    public final void configureToolbar(MaterialToolbar materialToolbar, int drawerButton, String title) {
        Drawable navigationIconTinted;
        Drawable overflowIconTinted;
        FragmentActivity activity = getActivity();
        // Hosts other than MainActivity get no toolbar changes at all.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        // Must run before getSupportActionBar, which would otherwise return the previous bar.
        mainActivity.setSupportActionBar(materialToolbar);
        ActionBar supportActionBar = mainActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
            // Shifts the 1-based mode to 0-based: 1 gives 0 (drawer icon, drawer unlocked), 2
            // gives 1 (up arrow), 3 gives 2 (cross), 4 gives 3 (no button). Any other value
            // changes no buttons but still sets the title and tints the icons.
            int mode = drawerButton - 1;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode == 3) {
                            supportActionBar.setDisplayHomeAsUpEnabled(false);
                            supportActionBar.setHomeButtonEnabled(false);
                            mainActivity.setDrawerLocked(true);
                        }
                    } else {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                        supportActionBar.setHomeButtonEnabled(true);
                        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cross);
                        mainActivity.setDrawerLocked(true);
                    }
                } else {
                    // No indicator is set here, so the action bar's own up indicator is shown.
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setHomeButtonEnabled(true);
                    mainActivity.setDrawerLocked(true);
                }
            } else {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
                mainActivity.setDrawerLocked(false);
            }
            // Read after the button mode is applied, so the icon chosen above is the one tinted; a
            // missing icon, as in mode 4, stays null.
            Drawable navigationIcon = materialToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                Context context = materialToolbar.getContext();
                navigationIconTinted = ViewHelpers.tintDrawable(navigationIcon, context, R.color.on_primary, null);
            } else {
                navigationIconTinted = null;
            }
            materialToolbar.setNavigationIcon(navigationIconTinted);
            Drawable overflowIcon = materialToolbar.getOverflowIcon();
            if (overflowIcon != null) {
                Context overflowContext = materialToolbar.getContext();
                overflowIconTinted = ViewHelpers.tintDrawable(overflowIcon, overflowContext, R.color.on_primary, null);
            } else {
                overflowIconTinted = null;
            }
            materialToolbar.setOverflowIcon(overflowIconTinted);
        }
    }

    public final void clearToolbar() {
        FragmentActivity activity = getActivity();
        // Only a MainActivity host has its action bar detached.
        AppCompatActivity appCompatActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(null);
        }
    }

    /**
     * Final so the log line and the onAfterCreate call always run; subclasses use onAfterCreate
     * instead.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelpers.logDebug("AppLifecycle", "onCreate", getClass());
        onAfterCreate();
    }

    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // Only slide_in and rise_in are loaded here; any other nextAnim, including -1, returns
        // null and leaves loading to the fragment framework without the listener.
        if (nextAnim != -1
                && ArraysKt.toList(new Integer[]{Integer.valueOf(R.anim.slide_in), Integer.valueOf(R.anim.rise_in)})
                .contains(Integer.valueOf(nextAnim))) {
            animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
            animation.setAnimationListener(new FadeAnimationListener(this));
        }
        return animation;
    }

    /**
     * Overrides must call super, or the subscriptions are never disposed.
     */
    public void onDestroy() {
        super.onDestroy();
        AppHelpers.logDebug("AppLifecycle", "onDestroy", getClass());
        this.disposables.clear();
    }

    public final void onPause() {
        super.onPause();
        AppHelpers.logDebug("AppLifecycle", "onPause", getClass());
    }

    public void onResume() {
        super.onResume();
        AppHelpers.logDebug("AppLifecycle", "onResume", getClass());
    }

    public final void onStart() {
        super.onStart();
        AppHelpers.logDebug("AppLifecycle", "onStart", getClass());
    }

    public final void onStop() {
        super.onStop();
        AppHelpers.logDebug("AppLifecycle", "onStop", getClass());
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so getView() is non-null inside setupViews.
        setupViews();
    }

    public abstract void setupViews();
}
