package com.evbeza.dnrlogin.presentation.presenter

import app.registration.view.CodeInputView
import moxy.MvpPresenter
import support.LoginApi

/** The change-e-mail confirmation: changes the e-mail with the code sent to the new address, and sends a new one. */
class ConfirmEmailFragmentPresenter : MvpPresenter<CodeInputView>() {
    var newEmail = ""

    /** Set while a new code may not be asked for yet. */
    @JvmField
    var resendLocked = false

    /** The code typed (two-way bound). */
    @JvmField
    var emailCode: String? = null

    override fun onFirstViewAttach() {
        viewState.disableContinue()
        viewState.hideProgress()
    }

    fun onCodeChanged(code: String) {
        emailCode = code
        viewState.codeInputUnderlineNormal()
        // Continue is enabled for any non-empty code; its length is not checked.
        if (code.isEmpty()) viewState.disableContinue() else viewState.enableContinue()
    }

    fun onConfirmClicked(code: String) {
        // The code is stored first so that changeEmail reads the one just submitted.
        emailCode = code
        changeEmail()
    }

    fun resendCode() {
        // Both outcomes are ignored: the screen does not change whether the new code is sent or
        // fails.
        LoginApi.repository.sendChangeEmailCode(newEmail, {}, {})
    }

    /** Changes the e-mail to the new address with the typed code. */
    fun changeEmail() {
        val code = emailCode
        // A missing or empty code does nothing.
        if (code.isNullOrEmpty()) return
        viewState.disableContinue()
        viewState.disableCodeInput()
        viewState.showProgress()
        LoginApi.repository.confirmChangeEmail(newEmail, code, {
            viewState.hideProgress()
            viewState.onChangeEmailSuccess()
        }, {
            viewState.hideProgress()
            viewState.enableCodeInput()
            viewState.enableContinue()
            viewState.codeInputUnderlineError()
            viewState.shakeCodeInput()
        })
    }
}
