/*
 * Holds the back button and title view fields and the current PhoneFragmentPresenter for the phone
 * screen binding, with setPresenter storing the presenter and requesting a rebind.
 */
package app.databinding.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evbeza.dnrlogin.presentation.presenter.PhoneFragmentPresenter;

public abstract class PhoneFragmentBindingBase extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView titleText;
    public PhoneFragmentPresenter mPresenter;

    public PhoneFragmentBindingBase(Object bindingComponent, View view, ImageView backButton, TextView titleText) {
        // A local field count of 0 means no observables are tracked.
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public PhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(PhoneFragmentPresenter presenter) {
        // No dirty bit is set; clicks read mPresenter when they happen, so a new presenter takes
        // effect on the next click.
        mPresenter = presenter;
        requestRebind();
    }
}
