package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Holds one of two unrelated commands. Kind 0 sends countdown text to SmsCodeView, and kind 1
 * sends an existing-phone message to PhoneView. The constructor used decides both the kind and the
 * view type that apply casts to.
 */
public final class PhoneTextCommand extends ViewCommand {
    public final int kind;
    public final String text;

    /**
     * Countdown ticks are skipped, so a view that attaches later does not get stale time text
     * replayed.
     */
    public PhoneTextCommand(String text) {
        super("updateCountdown", SkipStrategy.class);
        this.kind = 0;
        this.text = text;
    }

    @Override
    public void apply(MvpView view) {
        int kind = this.kind;
        String text = this.text;
        switch (kind) {
            case 0:
                ((SmsCodeView) view).updateCountdown(text);
                return;
            default:
                ((PhoneView) view).showPhoneExists(text);
                return;
        }
    }

    /**
     * The int argument is ignored: this constructor always sets kind 1.
     */
    public PhoneTextCommand(String text, int ignored) {
        super("showPhoneExists", AddToEndSingleStrategy.class);
        this.kind = 1;
        this.text = text;
    }
}
