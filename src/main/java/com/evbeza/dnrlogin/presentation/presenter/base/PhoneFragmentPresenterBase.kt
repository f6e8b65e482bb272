package com.evbeza.dnrlogin.presentation.presenter.base

import app.registration.view.PhoneView
import moxy.MvpPresenter

/** What the phone screens' presenters share: leaving the screen, and whether a code request is out. */
abstract class PhoneFragmentPresenterBase : MvpPresenter<PhoneView>() {
    /**
     * JvmField exposes loading as a bare field with no generated setter, so the explicit
     * setLoading does not clash with one.
     */
    @JvmField
    var loading = false

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun closeScreen() {
        viewState.navigateUp()
    }
}
