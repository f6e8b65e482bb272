/*
 * Binds a screen of ten indexed views, two of them kept in typed fields, to a
 * PhoneFragmentPresenter and routes its two clicks to that presenter. The constructor maps the
 * views, clears their tags and calls invalidateAll. The resulting executeBindings pass sees bit 2
 * and attaches the back and title listeners, and later passes without bit 2 attach nothing. Both
 * listener ids lead handleCallback to closeScreen, and nothing happens while no presenter is set.
 */
package app.databinding.auth;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import callback.ClickCallback;
import callback.ViewCallback;

import com.evbeza.dnrlogin.presentation.presenter.base.PhoneFragmentPresenterBase;

import ru.ixviza.drhelp.R;

public final class PhoneFragmentBinding extends PhoneFragmentBindingBase implements ViewCallback {
    /**
     * Pending bits; only bit 2 has an effect here, attaching both listeners.
     */
    public long mDirtyFlags;
    /**
     * Ids 1 and 2 are what handleCallback switches on, and both end in closeScreen.
     */
    public final ClickCallback mBackClickListener = new ClickCallback(1, 0, this);
    public final ClickCallback mCloseClickListener = new ClickCallback(2, 0, this);
    /**
     * Slots 3 to 9 hold views with ids but no field; slot 0 is the root and slots 1 and 2 the
     * fields, all below the count of 10 given to mapBindings.
     */
    public static final SparseIntArray sViewIndexById = new SparseIntArray();

    public PhoneFragmentBinding(View view) {
        this(view, mapBindings(null, view, 10, null, sViewIndexById));
    }

    private PhoneFragmentBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (TextView) bindings[2]);
        // Fully dirty until invalidateAll sets the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step lets a concurrent invalidation
            // survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only on a full rebind.
        if ((2 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(this.mBackClickListener);
            this.titleText.setOnClickListener(this.mCloseClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void handleCallback(int sourceId) {
        boolean presenterSet = false;
        // mPresenter is a PhoneFragmentPresenter held here as its PhoneFragmentPresenterBase
        // supertype, through which closeScreen is called.
        PhoneFragmentPresenterBase phoneFragmentPresenterBase;
        if (sourceId != 1) {
            if (sourceId != 2) {
                // Any id other than 1 or 2 returns without action.
                return;
            }
            phoneFragmentPresenterBase = this.mPresenter;
        } else {
            phoneFragmentPresenterBase = this.mPresenter;
        }
        if (phoneFragmentPresenterBase != null) {
            presenterSet = true;
        }
        if (presenterSet) {
            phoneFragmentPresenterBase.closeScreen();
        }
    }

    static {
        sViewIndexById.put(R.id.confirm_phone, 3);
        sViewIndexById.put(R.id.phone_number_wrapper, 4);
        sViewIndexById.put(R.id.country_code_picker, 5);
        sViewIndexById.put(R.id.phone_number, 6);
        sViewIndexById.put(R.id.code_destination_description, 7);
        sViewIndexById.put(R.id.check_phone_progress, 8);
        sViewIndexById.put(R.id.continue_button, 9);
    }
}
