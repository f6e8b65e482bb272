package com.evbeza.dnrlogin.presentation.presenter;

import app.registration.view.CodeInputViewState;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** What Moxy's processor generates for ConfirmEmailFragmentPresenter: its view state. */
public final class ConfirmEmailFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        // Each call returns a new view state; none is shared between presenters.
        return new CodeInputViewState();
    }
}
