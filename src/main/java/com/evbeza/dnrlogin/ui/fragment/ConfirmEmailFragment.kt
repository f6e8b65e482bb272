/*
 * Screen for confirming a changed email with a code, driven by ConfirmEmailFragmentPresenter
 * through the CodeInputView methods it implements. onViewCreated stores the new email from the
 * navigation arguments in the presenter, routes each text change to onCodeChanged and any editor
 * action to onConfirmClicked, focuses the input and shows the old email from the host activity's
 * intent. The other methods only toggle views: progress, code input tint and enabled state, the
 * continue button, and which help element shows. Completion hands control to the host
 * ChangeEmailActivity; going back or to help also hides the keyboard.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.evbeza.dnrlogin.presentation.presenter.ConfirmEmailFragmentPresenter
import com.evbeza.dnrlogin.ui.activity.ChangeEmailActivity
import app.databinding.auth.ConfirmEmailFragmentBinding
import app.auth2.AuthBaseFragment
import app.ui.ViewUtils.hideKeyboard
import kotlinx.android.synthetic.main.fragment_confirm_email.*
import moxy.ktx.MoxyKtxDelegate
import app.registration.view.CodeInputView
import app.navigation.ConfirmEmailFragmentArgs
import ru.ixviza.drhelp.R
import util.ViewUtils

class ConfirmEmailFragment : AuthBaseFragment(), CodeInputView {

    val presenter: ConfirmEmailFragmentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ConfirmEmailFragmentPresenter::class.java.name + ".presenter"
    ) {
        ConfirmEmailFragmentPresenter()
    }

    private lateinit var binding: ConfirmEmailFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.newEmail = ConfirmEmailFragmentArgs.fromBundle(requireArguments()).newEmail
        // Puts the caret after any text already in the field; null text gives position 0.
        code_input.setSelection(code_input.text?.length ?: 0)
        code_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                presenter.onCodeChanged(s?.toString() ?: "")
            }
        })
        // Every action id is treated as confirm and reported as handled by returning true.
        code_input.setOnEditorActionListener { _, _, _ ->
            presenter.onConfirmClicked(code_input.text.toString())
            true
        }
        // The keyboard is asked for only when the field actually gains focus.
        if (code_input.requestFocus()) {
            code_input.showKeyboard()
        }

        // A missing extra becomes an empty string, which hides the label below while its text is
        // still set.
        val oldEmail = activity?.intent?.getStringExtra("oldEmail") ?: ""
        old_email.text = getString(R.string.your_email, oldEmail)
        ViewUtils.setVisible(old_email, oldEmail != "")
    }

    private fun EditText.showKeyboard() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(this, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_confirm_email, container, false
        )
        binding.presenter = presenter
        return binding.root
    }

    override fun showProgress() {
        // INVISIBLE keeps the bar's layout space, so nothing shifts when it appears or disappears.
        sign_in_progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        sign_in_progress?.visibility = View.INVISIBLE
    }

    override fun shakeCodeInput() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shake)
        code_input?.startAnimation(anim)
    }

    /**
     * Red marks an error; otherwise the underline returns to the phone_sms_edit_underline color.
     */
    fun tintCodeInput(error: Boolean) {
        val color = if (error) Color.RED
        else resources.getColor(R.color.phone_sms_edit_underline)
        ViewCompat.setBackgroundTintList(
            code_input,
            ColorStateList.valueOf(color)
        )
    }

    override fun disableContinue() {
        continue_button.isEnabled = false
    }

    override fun enableContinue() {
        continue_button.isEnabled = true
    }

    override fun showCodeError() {
        tintCodeInput(true)
    }

    override fun clearCodeError() {
        tintCodeInput(false)
    }

    override fun disableCodeInput() {
        code_input?.isEnabled = false
    }

    override fun enableCodeInput() {
        code_input?.isEnabled = true
    }

    /**
     * After either call exactly one of help_text and help_icon is visible; missing views are
     * skipped.
     */
    override fun showImageContent() {
        help_text?.let { ViewUtils.setVisible(it, false) }
        help_icon?.let { ViewUtils.setVisible(it, true) }
    }

    override fun showTextContent() {
        help_text?.let { ViewUtils.setVisible(it, true) }
        help_icon?.let { ViewUtils.setVisible(it, false) }
    }

    /**
     * Requires the fragment to be attached to a ChangeEmailActivity, as the plain cast throws for
     * any other host or a null activity.
     */
    override fun finishEmailChange() {
        (activity as ChangeEmailActivity).onEmailConfirmed()
    }

    override fun navigateBack() {
        // Navigates up before hiding the keyboard, the same order navigateToHelp uses.
        NavHostFragment.findNavController(this).navigateUp()
        hideKeyboard(this)
    }

    override fun navigateToHelp() {
        NavHostFragment.findNavController(this)
            .navigate(
                ActionOnlyNavDirections(R.id.action_confirmEmailFragment_to_helpFragment)
            )
        hideKeyboard(this)
    }
}
