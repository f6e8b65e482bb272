package com.evbeza.dnrlogin.presentation.presenter

import android.content.Context
import com.evbeza.dnrlogin.presentation.presenter.base.CodeFragmentPresenterBase
import ru.ixviza.drhelp.R
import support.LoginApi

/** The change-phone confirmation: changes the phone with the code sent to the new number, and sends a new one. */
class ConfirmPhoneFragmentPresenter : CodeFragmentPresenterBase() {
    var formattedPhone = ""
    var phoneToSend = ""
    var selectedCountry = ""
    var destination = 0

    /** Where the first code went; kept when the screen comes back. */
    var storedDestination = 0
    var firstVisit = true

    /** The number being confirmed, the one a code was last requested for, and the code's channel. */
    @JvmField
    var phone = ""
    @JvmField
    var requestedPhone = ""
    @JvmField
    var codeChannel = 0
    private var context: Context? = null

    /** The change screen has just sent the first code: its countdown starts. */
    override fun onFirstViewAttach() {
        viewState.disableContinue()
        viewState.hideProgress()
        viewState.showCountdown()
        viewState.disableResendCode()
        viewState.showCodeSent()
        viewState.startResendCountdown()
    }

    /** The screen is set up with its arguments: the number and channel the first code was sent to. */
    fun attach(context: Context?) {
        this.context = context?.applicationContext
        // phone and codeChannel are re-read on every attach; requestedPhone is set only on the
        // first one.
        phone = phoneToSend
        codeChannel = storedDestination
        // firstVisit keeps requestedPhone at the number of the first attach when the screen comes
        // back.
        if (firstVisit) {
            firstVisit = false
            requestedPhone = phone
        }
    }

    fun stopTimer() {
        viewState.hideCountdown()
    }

    fun countdown() {
        viewState.restartCountdown()
    }

    /** A received code is confirmed at once. */
    fun showSentMessage(code: String) {
        // code is the base class's field, and submitCode reads it back.
        this.code = code
        submitCode()
    }

    fun requestCode(phone: String, channel: Int) {
        LoginApi.repository.sendChangePhoneSms(phone) {}
    }

    fun submitCode() {
        val code = code
        // A null or empty code does nothing.
        if (code.isNullOrEmpty()) return
        viewState.disableContinue()
        viewState.disableSmsEdit()
        viewState.showProgress()
        viewState.smsEditUnderlineNormal()
        // The code is confirmed against phone, the number set by attach.
        LoginApi.repository.confirmChangePhone(phone, code, {
            viewState.hideProgress()
            viewState.onSignInSuccess()
        }, {
            viewState.hideProgress()
            viewState.enableSmsEdit()
            viewState.enableContinue()
            viewState.smsEditUnderlineError()
            viewState.shakeSmsEdit()
        })
    }

    /**
     * Without a context the bare number of seconds is shown, e.g. "42".
     */
    override fun countdownText(seconds: Long): String =
        context?.getString(R.string.resend_code_countdown, seconds) ?: seconds.toString()
}
