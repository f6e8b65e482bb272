package com.evbeza.dnrlogin.presentation.presenter;

import app.registration.view.PhoneViewState;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** What Moxy's processor generates for ChangePhoneFragmentPresenter: its view state. */
public final class ChangePhoneFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        // Each call returns a new view state; none is shared between presenters.
        return new PhoneViewState();
    }
}
