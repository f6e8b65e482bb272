package com.evbeza.dnrlogin.presentation.presenter

import com.evbeza.dnrlogin.presentation.presenter.base.PhoneFragmentPresenterBase
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

/** The change-phone screen: checks the new number for the selected country and, once its code is sent, goes to its confirmation. */
class ChangePhoneFragmentPresenter : PhoneFragmentPresenterBase() {
    lateinit var phoneUtil: PhoneNumberUtil

    /** The selected country's ISO code and dialling code (from the picker). */
    var countryIso = ""
    var phoneCode = ""
    val countryCode get() = phoneCode
    val country get() = countryIso

    /** The new number (E.164) the code is sent to, and the analytics event of that request; set by prepare. */
    var phone = ""
    var analyticsEvent = ""
    private var formattedPhone = ""
    private var input = ""

    override fun onFirstViewAttach() {
        viewState.disableContinue()
        viewState.hideProgress()
        viewState.hidePhoneExists()
    }

    fun isValidPhone(input: String): Boolean = parse(input) != null

    /** The typed number changed: continue is enabled only for a valid number. */
    fun onPhoneChanged(input: String) {
        // The input is kept so that prepare uses the last number typed.
        this.input = input
        // Any edit hides the number-taken message until it is checked again.
        viewState.hidePhoneExists()
        if (isValidPhone(input)) viewState.enableContinue() else viewState.disableContinue()
    }

    /** Takes the typed number as the one to change to and locks the screen while its code is sent. */
    fun prepare() {
        // This does nothing when the last typed number is invalid or no country is set, so phone
        // keeps its previous value.
        val number = parse(input) ?: return
        // E.164 has no spaces ("+<code><number>") and is what gets sent; INTERNATIONAL is the
        // spaced form kept for display.
        phone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
        formattedPhone = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        analyticsEvent = "change_phone_code_requested"
        setLoading(true)
        viewState.showForm(phone, countryCode, country, loading)
    }

    /** The code went to the new number: on to its confirmation. */
    fun onSmsSent() {
        setLoading(false)
        viewState.showForm(phone, countryCode, country, loading)
        // formattedPhone is for display; phone goes to the code screen as the number to confirm.
        viewState.navigateToCodeFragment(formattedPhone, phone, PhoneFragmentPresenter.SMS, countryIso)
    }

    private fun parse(input: String): Phonenumber.PhoneNumber? {
        // Without a selected country no number is valid, so continue stays disabled.
        if (countryIso.isEmpty()) return null
        return try {
            // A number that parses but fails isValidNumber also gives null; NumberParseException
            // is likewise taken as invalid.
            phoneUtil.parse(input, countryIso.uppercase(Locale.ROOT)).takeIf { phoneUtil.isValidNumber(it) }
        } catch (e: NumberParseException) {
            null
        }
    }
}
