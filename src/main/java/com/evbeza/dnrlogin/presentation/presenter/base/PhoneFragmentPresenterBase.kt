package com.evbeza.dnrlogin.presentation.presenter.base

import app.registration.view.PhoneView
import moxy.MvpPresenter

/** What the phone screens' presenters share: leaving the screen. */
abstract class PhoneFragmentPresenterBase : MvpPresenter<PhoneView>() {
    fun closeScreen() {
        viewState.navigateUp()
    }
}
