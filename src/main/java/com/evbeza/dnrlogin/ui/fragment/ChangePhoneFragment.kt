/*
 * Screen for entering a new phone number: typed text and country picks go to
 * ChangePhoneFragmentPresenter, which holds the country ISO, the dial code and the phone utility
 * set in onCreateView. In setupNavigation, a number the presenter accepts is prepared, tracked in
 * analytics and sent as a change-phone SMS through LoginApi.repository. Moving on to the code
 * screen carries four values in ChangePhoneToConfirmPhoneAction.
 */
package com.evbeza.dnrlogin.ui.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import support.LoginApi
import com.evbeza.dnrlogin.presentation.presenter.ChangePhoneFragmentPresenter
import com.rilixtech.widget.countrycodepicker.Country
import databinding.ChangePhoneFragmentBinding
import app.auth2.PhoneEntryFragment
import kotlinx.android.synthetic.main.fragment_change_phone.*
import moxy.ktx.MoxyKtxDelegate
import app.navigation.ChangePhoneToConfirmPhoneAction
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import ru.ixviza.drhelp.R
import util.ViewUtils

class ChangePhoneFragment : PhoneEntryFragment() {

    /**
     * Resolved through Moxy's delegate under a tag built from the presenter's class name; the
     * lambda is how the delegate builds a presenter when it needs one.
     */
    val presenter: ChangePhoneFragmentPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangePhoneFragmentPresenter::class.java.name + ".presenter"
    ) {
        ChangePhoneFragmentPresenter()
    }

    private lateinit var binding: ChangePhoneFragmentBinding

    /**
     * Views are looked up through the fragment's view, which is null until onCreateView has
     * returned, so calling this earlier leaves every field null.
     */
    override fun setupViews() {
        primaryText = view?.findViewById(R.id.help_text)
        primaryImage = view?.findViewById(R.id.help_icon)
        phoneInput = view?.findViewById(R.id.phone_number)
        submitButton = view?.findViewById(R.id.continue_button)
        countryPicker = view?.findViewById(R.id.country_code_picker)
        progressBar = view?.findViewById(R.id.check_phone_progress)
    }

    override fun setupNavigation() {
        // Missing text is checked as an empty string; when the presenter rejects the number,
        // nothing is tracked or sent.
        if (presenter.isValidPhone(phoneInput?.text?.toString() ?: "")) {
            // prepare runs before reading phone and analyticsEvent, because both are read straight
            // after it and the call order suggests prepare fills them.
            presenter.prepare()
            val phone = presenter.phone
            Analytics.track(presenter.analyticsEvent)
            // The SMS goes to the presenter's phone, not the raw text; onSmsSent runs only if the
            // repository invokes the callback.
            LoginApi.repository.sendChangePhoneSms(phone) {
                presenter.onSmsSent()
            }
        }
    }

    override fun navigateToHelp() {
        NavHostFragment.findNavController(this)
            .navigate(
                ActionOnlyNavDirections(R.id.action_changePhoneFragment_to_helpFragment)
            )
    }

    /**
     * Returns the typed number.
     */
    override fun getPhoneNumber(): String {
        return phoneInput?.text?.toString() ?: ""
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun clearPending() {
        // Nothing to do on this screen
    }

    /**
     * The new ISO and dial code are stored first, so re-running onPhoneChanged on the unchanged
     * text sees the new country; the reverse order would pass the old one.
     */
    override fun onCountryChanged(selectedCountry: Country) {
        presenter.countryIso = selectedCountry.iso
        presenter.phoneCode = selectedCountry.phoneCode
        presenter.onPhoneChanged(phoneInput?.text?.toString() ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter.phoneUtil = PhoneNumberUtil.createInstance(context)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_change_phone, container, false
        )
        binding.presenter = presenter
        return binding.root
    }

    override fun onPhoneResponse(phone: String) {
        presenter.onPhoneChanged(phone)
    }

    override fun setPhoneExistsNotice(phone: String, visible: Boolean) {
        // The text is filled in even when the notice is hidden, so the label always names the last
        // phone passed in.
        phone_exists.text = getString(R.string.account_with_phone_exists, phone)
        ViewUtils.setVisible(phone_exists, visible)
    }

    override fun navigateToCode(
        formattedPhone: String,
        phoneToSend: String,
        codeDestination: Int,
        selectedCountry: String
    ) {
        NavHostFragment.findNavController(this)
            .navigate(
                ChangePhoneToConfirmPhoneAction(
                    formattedPhone, phoneToSend, codeDestination, selectedCountry
                )
            )
    }
}
