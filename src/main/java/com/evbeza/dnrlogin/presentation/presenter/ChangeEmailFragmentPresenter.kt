package com.evbeza.dnrlogin.presentation.presenter

import app.registration.view.EmailView
import moxy.MvpPresenter

/** The change-e-mail screen: the new address typed, and whether its code is being requested. */
class ChangeEmailFragmentPresenter : MvpPresenter<EmailView>() {
    var email = ""
    var isSubmitting = false

    /**
     * On first attach the progress and the address-taken message start hidden.
     */
    override fun onFirstViewAttach() {
        viewState.hideProgress()
        viewState.hideEmailExists()
    }
}
