/*
 * Runs the phone number entry screen on top of PhoneEntryFragment, with a data-bound layout wired
 * to a Moxy presenter. A PhoneNumberUtil is given to the presenter before binding, and the base
 * class gets its views from setupViews. Typed text reaches the presenter for validation on a
 * country change or a phone response, and for sending in setupNavigation; the navigate methods
 * move to the code, unregistered or help screens.
 */
package com.evbeza.dnrlogin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.auth2.PhoneEntryFragment
import com.evbeza.dnrlogin.presentation.presenter.PhoneFragmentPresenter
import com.rilixtech.widget.countrycodepicker.Country
import app.databinding.auth.PhoneFragmentBinding
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import moxy.ktx.moxyPresenter
import app.navigation.PhoneToCodeAction
import ru.ixviza.drhelp.R

class PhoneFragment : PhoneEntryFragment() {

    val presenter by moxyPresenter { PhoneFragmentPresenter() }

    lateinit var binding: PhoneFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The helper is set before the binding gets the presenter, so the presenter has it before
        // the layout can reach it; a new instance is built each time the view is created.
        presenter.phoneUtil = PhoneNumberUtil.createInstance(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone, container, false)
        binding.presenter = presenter
        return binding.root
    }

    override fun setupViews() {
        primaryText = view?.findViewById(R.id.help_text)
        primaryImage = view?.findViewById(R.id.help_icon)
        phoneInput = view?.findViewById(R.id.phone_number)
        submitButton = view?.findViewById(R.id.continue_button)
        countryPicker = view?.findViewById(R.id.country_code_picker)
        progressBar = view?.findViewById(R.id.check_phone_progress)
    }

    override fun setupNavigation() {
        // Sends an empty string when the input view or its text is null.
        presenter.sendCode(phoneInput?.text?.toString() ?: "")
    }

    override fun navigateToHelp() {
        val action = ActionOnlyNavDirections(R.id.action_phoneFragment_to_helpFragment)
        findNavController().navigate(action)
    }

    /**
     * The formatted phone, the phone to send, codeDestination and the country go to the code screen as
     * navigation arguments; the order here must match the PhoneToCodeAction constructor.
     */
    override fun navigateToConfirm(
        formattedPhone: String,
        phoneToSend: String,
        codeDestination: Int,
        selectedCountry: String
    ) {
        val action = PhoneToCodeAction(
            formattedPhone, phoneToSend, codeDestination, selectedCountry
        )
        findNavController().navigate(action)
    }

    override fun navigateToUnregistered() {
        val action = ActionOnlyNavDirections(R.id.action_phoneFragment_to_unregisteredFragment)
        findNavController().navigate(action)
    }

    override fun onCountryChanged(selectedCountry: Country) {
        // Both codes are stored before validating, so the current input is checked against the
        // newly picked country.
        presenter.countryCode = selectedCountry.iso
        presenter.phoneCode = selectedCountry.phoneCode
        presenter.validatePhone(phoneInput?.text?.toString() ?: "")
    }

    /**
     * Focusing the phone field triggers nothing here, and setPhoneExistsNotice below is empty as
     * well.
     */
    override fun onPhoneFocused() {
    }

    override fun onPhoneResponse(phone: String) {
        presenter.validatePhone(phone)
    }

    /**
     * Uses the same empty-string fallback as setupNavigation and onCountryChanged when the input
     * is missing.
     */
    override fun getPhoneNumber(): String {
        // The digits typed into the input.
        return phoneInput?.text?.toString() ?: ""
    }

    override fun setPhoneExistsNotice(phone: String, visible: Boolean) {

    }
}
