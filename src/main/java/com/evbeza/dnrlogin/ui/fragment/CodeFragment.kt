/*
 * Screen where the user enters a verification code sent for a phone number. setupNavigation copies
 * the navigation arguments into CodeFragmentPresenter and then attaches it; setupObservers shows
 * presenter.formattedPhone, so it reflects the arguments only if it runs after that copy. Codes
 * reach presenter.verifyCode by two routes: showSentMessage and the smsCode LiveData of a
 * fragment-scoped CodeViewModel.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import com.evbeza.dnrlogin.presentation.presenter.CodeFragmentPresenter
import databinding.CodeFragmentBinding
import app.auth2.CodeEntryFragment
import kotlinx.android.synthetic.main.fragment_code.*
import moxy.ktx.MoxyKtxDelegate
import app.navigation.CodeFragmentArgs
import app.navigation.CountdownObserver
import ru.ixviza.drhelp.R
import userx.Preconditions
import viewmodel.CodeViewModel

class CodeFragment : CodeEntryFragment() {

    val presenter: CodeFragmentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CodeFragmentPresenter::class.java.name + ".presenter"
    ) {
        CodeFragmentPresenter()
    }

    private lateinit var binding: CodeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_code, container, false)
        binding.presenter = presenter
        return binding.root
    }

    override fun setupViews() {
        primaryText = view?.findViewById(R.id.help_text)
        primaryImage = view?.findViewById(R.id.help_icon)
        codeInput = view?.findViewById(R.id.sms_edit)
        infoText = view?.findViewById(R.id.resend_code_countdown)
        resendText = view?.findViewById(R.id.resend_code)
        actionButton = view?.findViewById(R.id.continue_button)
        progressBar = view?.findViewById(R.id.sign_in_progress)
    }

    override fun setupNavigation() {
        CodeFragmentArgs.fromBundle(requireArguments()).let {
            presenter.formattedPhone = it.formattedPhone
            presenter.phoneToSend = it.phoneToSend
            presenter.selectedCountry = it.selectedCountry
            presenter.codeDestination = it.codeDestination
            // currentCodeDestination is reset from the arguments only while syncCodeDestination is
            // true; otherwise the presenter keeps its own current value.
            if (presenter.syncCodeDestination) {
                presenter.currentCodeDestination = it.codeDestination
            }
            // attach comes last, so every argument value is already set on the presenter when it
            // runs.
            presenter.attach(context)
        }
    }

    override fun setupObservers() {
        code_title.text = getString(R.string.your_phone_number, presenter.formattedPhone)
    }

    override fun showSentMessage(code: String) {
        presenter.verifyCode(code)
    }

    override fun notifyActivity() {
        // When no callback is registered, nothing happens; the activity passed is null if the
        // fragment is detached.
        Preconditions.activityCallback?.invoke(activity)
    }

    override fun onCodeResent() {
        presenter.resendCode()
    }

    override fun navigateToUnconfirmed() {
        navigateTo(
            ActionOnlyNavDirections(R.id.action_codeFragment_to_unconfirmedFragment)
        )
    }

    override fun navigateToUnregistered() {
        navigateTo(
            ActionOnlyNavDirections(R.id.action_codeFragment_to_unregisteredFragment)
        )
    }

    override fun navigateToHelp() {
        navigateTo(
            ActionOnlyNavDirections(R.id.action_codeFragment_to_helpFragment)
        )
    }

    override fun setupListeners() {
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives view
        // recreation, while the observers below use viewLifecycleOwner and are dropped when the
        // view is destroyed.
        viewModel = ViewModelProviders.of(this).get(CodeViewModel::class.java)
        // Clears observers registered with the fragment itself as owner before the view-scoped one
        // is added.
        viewModel.smsCode.removeObservers(this)
        viewModel.smsCode.observe(
            this@CodeFragment.viewLifecycleOwner,
            Observer<String> { code -> presenter.verifyCode(code) }
        )
        viewModel.countdown.observe(viewLifecycleOwner, CountdownObserver(this, 0))
    }
}
