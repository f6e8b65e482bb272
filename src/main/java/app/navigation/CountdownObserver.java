package app.navigation;

import androidx.lifecycle.Observer;

import app.auth2.CodeEntryFragment;
import app.common.Completion;
import app.di.Event;

import com.evbeza.dnrlogin.presentation.presenter.base.CodeFragmentPresenterBase;
import com.evbeza.dnrlogin.ui.fragment.CodeFragment;
import com.evbeza.dnrlogin.ui.fragment.ConfirmPhoneFragment;

/***
 * Shared observer: modes 0 and 1 pass countdown values to the presenter of the code
 * or phone confirmation fragment, mode 2 hands not yet handled content to a completion.
 */
public final class CountdownObserver implements Observer<Object> {
    /**
     * 0 sends countdowns to a CodeFragment presenter, 1 to a ConfirmPhoneFragment presenter, any
     * other value handles an Event for a completion.
     */
    public final int mode;
    /**
     * Its runtime type must match the mode, since each branch casts it without checking.
     */
    public final Object target;

    public CountdownObserver(Completion completion) {
        this.mode = 2;
        this.target = completion;
    }

    @Override
    public final void onChanged(Object content) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 both expect a Long; onCountdown picks the fragment type by mode.
                onCountdown((Long) content);
                return;
            case 1:
                onCountdown((Long) content);
                return;
            default: {
                Event cached = (Event) content;
                Object value;
                // The first observer to see a value marks it handled, so a redelivered value is
                // not passed on a second time.
                if (cached.hasBeenHandled) {
                    value = null;
                } else {
                    cached.hasBeenHandled = true;
                    value = cached.content;
                }
                // A null content is dropped even on first delivery.
                if (value != null) {
                    ((Completion) this.target).invoke(value);
                }
                return;
            }
        }
    }

    public final void onCountdown(Long countdownValue) {
        switch (this.mode) {
            case 0: {
                CodeFragment fragment = (CodeFragment) this.target;
                CodeFragmentPresenterBase presenter = fragment.getPresenter();
                presenter.onCountdownChanged(countdownValue);
                return;
            }
            // Any mode other than 0 reaches here, so mode 2 would fail the cast to
            // ConfirmPhoneFragment; only modes 0 and 1 call this.
            default: {
                ConfirmPhoneFragment fragment = (ConfirmPhoneFragment) this.target;
                CodeFragmentPresenterBase presenter = fragment.getPresenter();
                presenter.onCountdownChanged(countdownValue);
                return;
            }
        }
    }

    public CountdownObserver(CodeEntryFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
