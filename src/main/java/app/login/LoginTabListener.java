/*
 * Switches the phone/e-mail login form between its two inputs when a tab is picked. Selecting a
 * tab sets the fragment's isPhoneInput flag, which LoginClickListener reads later to choose the
 * request. It then swaps which input is visible and asks the fragment to recompute the continue
 * button's state.
 */
package app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import ru.ixviza.drhelp.presentation.login.LoginPhoneEmailFragment;

public final class LoginTabListener implements TabLayout.OnTabSelectedListener {
    public final LoginPhoneEmailFragment fragment;
    public final LinearLayout phoneContainer;
    public final EditText emailInput;
    public final AppCompatButton continueButton;
    public final EditText phoneNumber;

    // Tab 0 switches to phone input, any other tab to e-mail input.
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        LoginPhoneEmailFragment fragment = this.fragment;
        fragment.isPhoneInput = tab.getPosition() == 0;
        // The phone container and the e-mail field are given opposite visibility, so only one
        // input shows at a time.
        this.phoneContainer.setVisibility(fragment.isPhoneInput ? View.VISIBLE : View.GONE);
        this.emailInput.setVisibility(this.fragment.isPhoneInput ? View.GONE : View.VISIBLE);
        AppCompatButton continueButton = this.continueButton;
        Intrinsics.checkNotNullExpressionValue(continueButton, "continueButton");
        EditText phoneNumber = this.phoneNumber;
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "phoneNumber");
        EditText emailInput = this.emailInput;
        Intrinsics.checkNotNullExpressionValue(emailInput, "emailInput");
        // The submit state is refreshed here because the active input has just changed.
        LoginPhoneEmailFragment.updateSubmitState(this.fragment, continueButton, phoneNumber, emailInput);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab only null-checks it. The input mode stays as it was.
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    public LoginTabListener(LoginPhoneEmailFragment fragment, LinearLayout phoneContainer, EditText emailInput, AppCompatButton continueButton, EditText phoneNumber) {
        this.fragment = fragment;
        this.phoneContainer = phoneContainer;
        this.emailInput = emailInput;
        this.continueButton = continueButton;
        this.phoneNumber = phoneNumber;
    }
}
