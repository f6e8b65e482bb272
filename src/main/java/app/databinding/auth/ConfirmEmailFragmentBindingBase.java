/*
 * Holds the confirm-e-mail layout's views and the presenter that the layout's binding expressions
 * read. The views are final and fixed at construction. The presenter can be replaced at any time,
 * and each replacement asks the binding to run its expressions again.
 */
package app.databinding.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evbeza.dnrlogin.presentation.presenter.ConfirmEmailFragmentPresenter;

/**
 * Shared fields for the confirm-e-mail screen binding: the views, assigned once in the
 * constructor, and the presenter, set later and may be null.
 */
public abstract class ConfirmEmailFragmentBindingBase extends ViewDataBinding {
    public final ImageView backButton;
    public final EditText codeInput;
    public final Button confirmButton;
    public final ImageView changeEmailButton;
    public final TextView resendButton;
    public ConfirmEmailFragmentPresenter mPresenter;

    public ConfirmEmailFragmentBindingBase(Object bindingComponent, View view, ImageView backButton, EditText codeInput, Button confirmButton, ImageView changeEmailButton, TextView resendButton) {
        // The 0 tells ViewDataBinding that the layout observes no observable fields, so it
        // refreshes only on explicit rebind requests such as the one in setPresenter.
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.codeInput = codeInput;
        this.confirmButton = confirmButton;
        this.changeEmailButton = changeEmailButton;
        this.resendButton = resendButton;
    }

    public ConfirmEmailFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(ConfirmEmailFragmentPresenter presenter) {
        mPresenter = presenter;
        // requestRebind schedules the bindings rather than running them at once. Without it, a new
        // presenter would not reach the views until some other rebind happened.
        requestRebind();
    }
}
