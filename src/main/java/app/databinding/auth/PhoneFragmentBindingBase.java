package app.databinding.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;

import com.evbeza.dnrlogin.presentation.presenter.PhoneFragmentPresenter;

/**
 * Shared fields for the phone-entry binding. mPresenter is assigned after construction and may be
 * null.
 */
public abstract class PhoneFragmentBindingBase extends f_2 {
    public final ImageView backButton;
    public final TextView titleText;
    public PhoneFragmentPresenter mPresenter;

    public PhoneFragmentBindingBase(Object obj, View view, ImageView imageView, TextView textView) {
        super(0, view, obj);
        this.backButton = imageView;
        this.titleText = textView;
    }

    public PhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(PhoneFragmentPresenter presenter) {
        mPresenter = presenter;
        Q();
    }
}
