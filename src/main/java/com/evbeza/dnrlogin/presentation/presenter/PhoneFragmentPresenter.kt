package com.evbeza.dnrlogin.presentation.presenter

import com.evbeza.dnrlogin.presentation.presenter.base.PhoneFragmentPresenterBase
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import support.SupportRepository
import java.util.Locale

/** The login phone screen: checks the number for the selected country and asks the server for an SMS code. */
class PhoneFragmentPresenter : PhoneFragmentPresenterBase() {
    lateinit var phoneUtil: PhoneNumberUtil

    /** The selected country's ISO code and dialling code (from the picker). */
    var countryCode = ""
    var phoneCode = ""
    val country get() = countryCode

    /** The number the code was last asked for (E.164). */
    var phone = ""

    override fun onFirstViewAttach() {
        viewState.disableContinue()
        viewState.hideProgress()
    }

    /** Enables continue only for a valid number of the selected country. */
    fun validatePhone(input: String) {
        // An empty country or an unparsable or invalid number keeps continue disabled.
        if (parse(input) != null) viewState.enableContinue() else viewState.disableContinue()
    }

    /** Requests the SMS code; on success goes to the code screen, a number the server does not know goes to its screen. */
    fun sendCode(input: String) {
        val number = parse(input) ?: return
        // phone is set before the request, so the form shown while it runs carries this number.
        val phoneToSend = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).also { phone = it }
        val formatted = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        setBusy(true)
        // The code is sent by SMS only. Every failure callback leads to the unregistered screen.
        SupportRepository.sendCode(phoneToSend, arrayOf(SMS), {
            setBusy(false)
            viewState.navigateToCodeFragment(formatted, phoneToSend, SMS, countryCode)
        }, {
            setBusy(false)
            viewState.navigateToUnregisteredFragment()
        })
    }

    /**
     * This keeps the loading flag and the form in step; both callbacks clear it.
     */
    private fun setBusy(busy: Boolean) {
        setLoading(busy)
        viewState.showForm(phone, countryCode, country, loading)
    }

    private fun parse(input: String): Phonenumber.PhoneNumber? {
        // Without a selected country no number is valid.
        if (countryCode.isEmpty()) return null
        return try {
            phoneUtil.parse(input, countryCode.uppercase(Locale.ROOT)).takeIf { phoneUtil.isValidNumber(it) }
        } catch (e: NumberParseException) {
            null
        }
    }

    companion object {
        /** Where the code goes: by SMS. */
        const val SMS = 0
    }
}
