package app.databinding.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.f_2;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter;

/**
 * Shared fields for the confirm-code screen binding. The views are assigned once in the
 * constructor, and mPresenter is set later and may be null.
 */
public abstract class ConfirmCodeFragmentBindingBase extends f_2 {
    public final ImageView backButton;
    public final Button confirmButton;
    public final EditText codeInput;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView messageText;
    public ConfirmPhoneFragmentPresenter mPresenter;

    /**
     * The parameter order differs from the field order: the first ImageView becomes backButton,
     * the second closeButton, the first TextView titleText, and the second messageText.
     */
    public ConfirmCodeFragmentBindingBase(View view, Button button, EditText editText, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, Object obj) {
        super(0, view, obj);
        this.backButton = imageView;
        this.confirmButton = button;
        this.closeButton = imageView2;
        this.titleText = textView;
        this.messageText = textView2;
        this.codeInput = editText;
    }

    public ConfirmPhoneFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(ConfirmPhoneFragmentPresenter presenter) {
        mPresenter = presenter;
        Q();
    }
}
