package com.evbeza.dnrlogin.presentation.presenter

import android.content.Context
import com.evbeza.dnrlogin.presentation.presenter.base.CodeFragmentPresenterBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.ixviza.drhelp.R
import support.RequestWithErrorHandler
import support.SignInCoroutine
import support.SupportRepository

/** The SMS login's code screen: signs in with the code sent to the phone, and sends a new one. */
class CodeFragmentPresenter : CodeFragmentPresenterBase() {
    var formattedPhone = ""
    var phoneToSend = ""
    var selectedCountry = ""
    var codeDestination = 0
    var currentCodeDestination = 0

    /** Whether the destination still follows the arguments (until the user changes it here). */
    var syncCodeDestination = true
    private var context: Context? = null

    /** The screen is set up with its arguments: the code was just sent, so the resend countdown starts. */
    fun attach(context: Context?) {
        // Only the application context is kept, so no activity or fragment context is held by the
        // presenter.
        this.context = context?.applicationContext
    }

    override fun onFirstViewAttach() {
        viewState.disableContinue()
        viewState.hideProgress()
        viewState.showCountdown()
        viewState.disableResendCode()
        // Resend stays disabled until onCountdownChanged reports zero.
        viewState.restartCountdown()
    }

    fun verifyCode(code: String?) {
        // A null or empty code does nothing, and the form stays as it is.
        if (code.isNullOrEmpty()) return
        viewState.disableContinue()
        viewState.disableSmsEdit()
        viewState.showProgress()
        viewState.smsEditUnderlineNormal()
        // On success progress is hidden and sign-in is reported. On failure the field and continue
        // are unlocked and the field is marked and shaken.
        GlobalScope.launch(Dispatchers.IO, block = RequestWithErrorHandler(SignInCoroutine(phoneToSend, code) { _, _, _ ->
            viewState.hideProgress()
            viewState.onSignInSuccess()
        }) {
            viewState.hideProgress()
            viewState.enableSmsEdit()
            viewState.enableContinue()
            viewState.smsEditUnderlineError()
            viewState.shakeSmsEdit()
        })
    }

    fun resendCode() {
        viewState.disableResendCode()
        // The code is sent to the current destination. The countdown restarts only when sending
        // succeeds; a failure makes resend available again.
        SupportRepository.sendCode(phoneToSend, arrayOf(currentCodeDestination), {
            viewState.showCountdown()
            viewState.restartCountdown()
        }, {
            viewState.enableResendCode()
        })
    }

    /**
     * Without a context the bare number of seconds is shown, e.g. "42".
     */
    override fun countdownText(seconds: Long): String =
        context?.getString(R.string.resend_code_countdown, seconds) ?: seconds.toString()
}
