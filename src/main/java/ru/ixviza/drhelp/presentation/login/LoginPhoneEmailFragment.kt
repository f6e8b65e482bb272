/*
 * Runs the login step where the user types a phone number or an e-mail. onViewCreated finds the
 * views and hands them, with the fragment itself, to a tab listener, two text watchers and a click
 * listener. The isPhoneInput flag is state shared between them, and updateSubmitState reads it to
 * pick which field enables the continue button. showAuthError turns a failed request into a toast
 * and a log entry.
 */
package ru.ixviza.drhelp.presentation.login

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.auth.AuthApi
import app.auth.HttpException
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.login.LoginClickListener
import app.login.LoginTabListener
import ru.ixviza.drhelp.R

@AndroidEntryPoint
class LoginPhoneEmailFragment : Fragment(R.layout.fragment_login_phone_email) {

    /**
     * Starts true, so the phone field alone decides the button's state until something sets it
     * false. It is public so the listeners given this fragment can reach it.
     */
    @JvmField var isPhoneInput = true
    @JvmField val authApi = AuthApi()

    /**
     * A 404 HttpException shows the caller's fallback text. Any other HttpException shows the
     * unknown-error text plus its code, so 500 gives "<unknown> (500)". Any other error appends ":
     * " and its message. A detached fragment returns before both the toast and the log.
     */
    fun showAuthError(error: Throwable, fallbackMsgRes: Int) {
        val context = context ?: return
        val message = (error as? HttpException)
            ?.takeIf { it.code == 404 }
            ?.let { getString(fallbackMsgRes) }
            ?: "${getString(R.string.login_error_unknown)}${
                (error as? HttpException)?.code?.let { " ($it)" } ?: (": ${error.message}")
            }"
        
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
        
        Log.e("LoginPhoneEmail", "Auth error", error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backButton = view.findViewById<ImageView>(R.id.back_button)
        val inputTypeTabs = view.findViewById<TabLayout>(R.id.input_type_tabs)
        val phoneContainer = view.findViewById<LinearLayout>(R.id.phone_container)
        val phoneInput = view.findViewById<EditText>(R.id.phone_number)
        val emailInput = view.findViewById<EditText>(R.id.email_input)
        val continueButton = view.findViewById<AppCompatButton>(R.id.continue_button)
        val loadingProgress = view.findViewById<ProgressBar>(R.id.loading_progress)

        backButton.setOnClickListener { activity?.onBackPressed() }
        inputTypeTabs.addOnTabSelectedListener(
            LoginTabListener(this, phoneContainer, emailInput, continueButton, phoneInput)
        )
        phoneInput.doAfterTextChanged { updateSubmitState(this, continueButton, phoneInput, emailInput) }
        emailInput.doAfterTextChanged { updateSubmitState(this, continueButton, phoneInput, emailInput) }
        continueButton.setOnClickListener(
            LoginClickListener(continueButton, loadingProgress, this, phoneInput, emailInput)
        )
    }

    companion object {
        // Кнопка активна, если в телефоне не меньше 10 цифр или e-mail содержит "@" и ".".
        @JvmStatic fun updateSubmitState(fragment: LoginPhoneEmailFragment, submitButton: AppCompatButton, phoneInput: EditText, emailInput: EditText) {
            submitButton.isEnabled = if (fragment.isPhoneInput) {
                // Every non-digit is dropped first, so "+7 (912) 345-67-89" counts 11 digits and
                // enables the button.
                val rawDigits = phoneInput.text.toString().replace("[^\\d]".toRegex(), "")
                rawDigits.length >= 10
            } else {
                val email = emailInput.text.toString()
                email.contains("@") && email.contains(".")
            }
        }
    }

}
