package com.evbeza.dnrlogin.presentation.presenter;

import app.registration.view.PhoneViewState;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** What Moxy's processor generates for PhoneFragmentPresenter: its view state. */
public final class PhoneFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        // Each call returns a new view state; none is shared between presenters.
        return new PhoneViewState();
    }
}
