/*
 * Runs the screen where the user types the code that confirms a phone number, on top of
 * CodeEntryFragment, with a data-bound layout wired to a Moxy presenter. The setup hooks hand the
 * base class its views, watch a CodeViewModel countdown, copy the navigation arguments into the
 * presenter before attaching it, and fill the title from the presenter's formatted phone. Resend
 * and sent-message callbacks go to the presenter, while help and back go through navigation or the
 * hosting activity.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ActionOnlyNavDirections
import app.auth2.CodeEntryFragment
import com.evbeza.dnrlogin.presentation.presenter.ConfirmPhoneFragmentPresenter
import com.evbeza.dnrlogin.ui.activity.ChangePhoneActivity
import app.databinding.auth.ConfirmCodeFragmentBinding
import kotlinx.android.synthetic.main.fragment_confirm_phone.*
import moxy.ktx.moxyPresenter
import app.navigation.CodeFragmentArgs
import app.navigation.CountdownObserver
import ru.ixviza.drhelp.R
import viewmodel.CodeViewModel

class ConfirmPhoneFragment : CodeEntryFragment() {

    /**
     * Moxy's delegate creates this presenter, and the layout gets the same instance through the
     * binding.
     */
    val presenter by moxyPresenter { ConfirmPhoneFragmentPresenter() }

    lateinit var binding: ConfirmCodeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_phone, container, false)
        binding.presenter = presenter
        return binding.root
    }

    override fun setupViews() {
        // Each lookup goes through view, so if this runs before onCreateView has returned, every
        // field is set to null.
        primaryText = view?.findViewById(R.id.help_text)
        primaryImage = view?.findViewById(R.id.help_icon)
        codeInput = view?.findViewById(R.id.sms_edit)
        infoText = view?.findViewById(R.id.resend_code_countdown)
        resendText = view?.findViewById(R.id.resend_code)
        actionButton = view?.findViewById(R.id.continue_button)
        progressBar = view?.findViewById(R.id.sign_in_progress)
    }

    override fun setupListeners() {
        // The ViewModel is scoped to the fragment, not its view, so the countdown value outlives a
        // destroyed and recreated view.
        viewModel = ViewModelProviders.of(this).get(CodeViewModel::class.java)
        viewModel.countdown.removeObservers(this)
        // Tied to viewLifecycleOwner, the observer is dropped when the view is destroyed, so a
        // recreated view never gets a second one; the presenter shows the seconds or the resend link.
        viewModel.countdown.observe(viewLifecycleOwner, CountdownObserver(this, 1))
    }

    override fun setupNavigation() {
        val args = CodeFragmentArgs.fromBundle(requireArguments())
        presenter.formattedPhone = args.formattedPhone
        presenter.phoneToSend = args.phoneToSend
        presenter.selectedCountry = args.selectedCountry
        val destination = args.codeDestination

        presenter.destination = destination
        // storedDestination keeps the first value: a first visit with destination 1 stores 1, and
        // a later visit with 2 changes destination only.
        if (presenter.firstVisit) presenter.storedDestination = destination

        // The arguments are taken each time navigation is set up, not only on the first visit.
        presenter.attach(context)
    }

    override fun setupObservers() {
        // This reads formattedPhone, so it relies on setupNavigation having copied the arguments
        // first.
        code_title.text = getString(R.string.confirm_phone_your_phone_number, presenter.formattedPhone)
    }

    override fun navigateToHelp() {
        navigateTo(ActionOnlyNavDirections(R.id.action_confirmPhoneFragment_to_helpFragment))
    }

    /**
     * Throws ClassCastException if the host is not ChangePhoneActivity.
     */
    override fun returnToChangePhone() {
        (activity as ChangePhoneActivity).navigateBack()
    }

    override fun onCodeResent() {
        presenter.countdown()
    }

    override fun showSentMessage(code: String) {
        presenter.showSentMessage(code)
    }

    override fun onSmsSent() {

    }

    override fun onCodeResent2() {

    }

}
