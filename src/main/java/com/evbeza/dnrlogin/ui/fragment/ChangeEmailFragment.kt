/*
 * Lets the user enter a new email address, with a Moxy presenter that is also bound into the
 * layout. Each edit to the input is copied into presenter.email. The keyboard action and the
 * continue button both go through submitEmail, which checks the text, locks the screen and starts
 * EmailSubmitLambda. The presenter then drives the screen through the EmailView callbacks below,
 * which show progress, enable or disable the controls, show the email-taken error, switch the help
 * content and navigate to the confirm or help screens.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment

import actions.EmailSubmitLambda
import app.auth2.AuthBaseFragment
import databinding.ChangeEmailBinding
import app.navigation.ChangeEmailToConfirmEmailAction
import app.registration.view.EmailView
import navigation.ChangeEmailToHelpAction

import androidx.core.view.isVisible

import com.evbeza.dnrlogin.presentation.presenter.ChangeEmailFragmentPresenter

import moxy.ktx.MoxyKtxDelegate

import ru.ixviza.drhelp.R

import screens.ConstantsHolder

import support.SupportRepository

class ChangeEmailFragment : AuthBaseFragment(), EmailView {


    /**
     * The presenter is held under a tag made from its class name plus ".presenter". The lambda
     * creates the presenter when the delegate needs one.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate, ChangeEmailFragmentPresenter::class.java.name + ".presenter", { ChangeEmailFragmentPresenter() }
    )
    private val presenter: ChangeEmailFragmentPresenter by presenterDelegate

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChangeEmailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting changeEmailPresenter lets layout expressions reach the same presenter that the
        // code here uses.
        binding = DataBindingUtil.inflate<ChangeEmailBinding>(inflater, R.layout.fragment_change_email, container, false).also {
            it.changeEmailPresenter = presenter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val oldEmail =
            activity?.intent?.getStringExtra(ConstantsHolder.OLD_EMAIL_EXTRA) ?: ""
        requireView().findViewById<TextView>(R.id.old_email).text = getString(R.string.your_email, oldEmail)
        requireView().findViewById<TextView>(R.id.old_email).isVisible = oldEmail != ""

        // Puts the cursor after any prefilled text. A null text gives position 0.
        requireView().findViewById<EditText>(R.id.email_input).setSelection(
            requireView().findViewById<EditText>(R.id.email_input).text?.length ?: 0
        )
        requireView().findViewById<EditText>(R.id.email_input).addTextChangedListener(
            afterTextChanged = {
                if (presenter.email != it.toString()) {
                    presenter.email = it.toString()
                }
            },
        )
        requireView().findViewById<EditText>(R.id.email_input).setOnEditorActionListener { _, _, _ ->
            ChangeEmailFragment.submitEmail(
                this
            )
            // Returning true marks every editor action as handled, so the keyboard's default
            // action does not run as well.
            true
        }
        requireView().findViewById<Button>(R.id.continue_button).setOnClickListener {
            ChangeEmailFragment.submitEmail(
                this
            )
        }
    }

    companion object {
        @JvmStatic
        fun submitEmail(fragment: ChangeEmailFragment): Unit = with(fragment) {
            val presenter = fragment.presenter
            val email = requireView().findViewById<EditText>(R.id.email_input).text.toString()
            if (email == "" || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) return
            // Disabling continue and the input before the request starts means a second tap cannot
            // submit again while this one runs.
            presenter.isSubmitting = true
            presenter.viewState.disableContinue()
            presenter.viewState.disableEmailInput()
            presenter.viewState.showProgress()
            presenter.viewState.clearEmailError()
            val repo = SupportRepository.defaultLoginApi
            // Passes the presenter, the value 1 and the email as typed, and EmailSubmitLambda then
            // runs the submission.
            EmailSubmitLambda(presenter, 1, email).invoke()

        }
    }

    override fun openHelp() {
        NavHostFragment.findNavController(this).navigate(
            ChangeEmailToHelpAction(
                R.id.action_changeEmailFragment_to_helpFragment
            )
        )
    }

    override fun navigateToConfirmEmail(newEmail: String) {
        NavHostFragment.findNavController(this).navigate(
            ChangeEmailToConfirmEmailAction(
                newEmail
            )
        )
    }

    override fun showProgress() {
        // INVISIBLE keeps the bar's space, so the layout does not shift when progress toggles,
        // unlike the GONE used for the email error.
        view?.findViewById<ProgressBar>(R.id.check_phone_progress)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.check_phone_progress)?.visibility = View.INVISIBLE
    }

    override fun goBack() {
        // When the fragment is detached, activity is null and the call does nothing.
        activity?.onBackPressed()
    }

    /**
     * These callbacks use safe calls on view, so any call that arrives after the view is destroyed
     * is ignored.
     */
    override fun enableContinue() {
        view?.findViewById<Button>(R.id.continue_button)?.setEnabled(true)
    }

    override fun disableContinue() {
        view?.findViewById<Button>(R.id.continue_button)?.setEnabled(false)
    }

    override fun enableEmailInput() {
        view?.findViewById<EditText>(R.id.email_input)?.setEnabled(true)
    }

    override fun disableEmailInput() {
        view?.findViewById<EditText>(R.id.email_input)?.setEnabled(false)
    }

    override fun clearEmailError() {
        // shouldShow false hides the message with GONE, so
        // the empty email text is never seen.
        showEmailExists("", false)
    }

    override fun showEmailAlreadyExists(email: String) {
        showEmailExists(email, true)
    }

    override fun showTextContent() {
        // This method and showImageContent each leave exactly one of the help text and the help
        // icon visible.
        view?.findViewById<TextView>(R.id.help_text)?.isVisible = true
        view?.findViewById<ImageView>(R.id.help_icon)?.isVisible = false
    }

    override fun showImageContent() {
        view?.findViewById<TextView>(R.id.help_text)?.isVisible = false
        view?.findViewById<ImageView>(R.id.help_icon)?.isVisible = true
    }

    /**
     * Setting the text goes through requireView, so unlike the visibility line it throws when
     * there is no view. With only an email passed, shouldShow defaults to false and the message is
     * hidden.
     */
    fun showEmailExists(email: String, shouldShow: Boolean = false) {
        requireView().findViewById<TextView>(R.id.email_exists).text =
            getString(R.string.account_with_email_exists, email)

        // GONE removes the message from the layout, so the space it took is freed when the error
        // is cleared.
        view?.findViewById<TextView>(R.id.email_exists)?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
