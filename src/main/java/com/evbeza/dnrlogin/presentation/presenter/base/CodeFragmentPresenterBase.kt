package com.evbeza.dnrlogin.presentation.presenter.base

import app.registration.view.SmsCodeView
import moxy.MvpPresenter

/** What the code screens' presenters share: the typed code, the resend countdown, going back to the number. */
abstract class CodeFragmentPresenterBase : MvpPresenter<SmsCodeView>() {
    @JvmField
    var code: String? = null

    /** Back to the previous screen to change where the code goes. */
    fun changeDestination() {
        viewState.navigateUp()
    }

    /** Seconds left before a new code may be requested; at zero the resend link comes back. */
    fun onCountdownChanged(seconds: Long?) {
        // Null and negative values are treated like zero: the countdown is hidden and resend is
        // allowed.
        if (seconds == null || seconds <= 0) {
            viewState.hideCountdown()
            viewState.enableResendCode()
        } else {
            viewState.showCountdown()
            viewState.disableResendCode()
            // For example, 42 shows the countdown text for 42 seconds.
            viewState.updateCountdown(countdownText(seconds))
        }
    }

    /**
     * Each code screen supplies this text, and it must still work without a context.
     */
    abstract fun countdownText(seconds: Long): String
}
