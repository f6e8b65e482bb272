/*
 * Turns each argument-free SmsCodeView call into a command that Moxy's view state records and
 * replays. The constructor resolves the tag and the strategy from the kind before the super call.
 * Later, apply casts the view to SmsCodeView and invokes the method for that same kind.
 */
package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Commands for SmsCodeView, using kinds 0 to 18. The name, strategy and apply switches all key
 * on the same numbers, so a new kind must be added to all three together.
 */
public final class SmsViewCommand extends ViewCommand {
    /**
     * Fixed at construction and read by apply; it is the only state, so one instance always
     * replays the same call.
     */
    public final int kind;

    /**
     * Both helpers are static because the super call must come first and cannot use instance
     * state.
     */
    public SmsViewCommand(int kind) {
        super(commandName(kind), commandStrategy(kind));
        this.kind = kind;
    }

    /**
     * Tags follow the alphabetical order of the method names, with disableContinue as kind 0
     * through the default; for example, kind 13 yields restartCountdown.
     */
    private static String commandName(int kind) {
        switch (kind) {
            case 1:
                return "disableResendCode";
            case 2:
                return "disableSmsEdit";
            case 3:
                return "enableContinue";
            case 4:
                return "enableResendCode";
            case 5:
                return "enableSmsEdit";
            case 6:
                return "hideCountdown";
            case 7:
                return "hideProgress";
            case 8:
                return "navigateToHelpFragment";
            case 9:
                return "navigateToUnconfirmedFragment";
            case 10:
                return "navigateToUnregisteredFragment";
            case 11:
                return "navigateUp";
            case 12:
                return "onSignInSuccess";
            case 13:
                return "restartCountdown";
            case 14:
                return "shakeSmsEdit";
            case 15:
                return "showCountdown";
            case 16:
                return "showProgress";
            case 17:
                return "smsEditUnderlineError";
            case 18:
                return "smsEditUnderlineNormal";
            default:
                return "disableContinue";
        }
    }

    /**
     * Kinds 6 and 8 to 15 use SkipStrategy, so navigation, sign-in success and the countdown and
     * shake effects run once and are not replayed to a view that attaches later; both
     * hideCountdown and showCountdown are skipped, so countdown visibility is not restored on
     * replay. All other kinds use AddToEndSingleStrategy; for example, kind 17 leaves the error
     * underline queued, and a reattached view gets it again.
     */
    private static Class<? extends StateStrategy> commandStrategy(int kind) {
        switch (kind) {
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return SkipStrategy.class;
            default:
                return AddToEndSingleStrategy.class;
        }
    }

    @Override
    public void apply(MvpView view) {
        // Cases must match the numbers in commandName; kind 7, for instance, is tagged
        // hideProgress and here calls hideProgress.
        switch (this.kind) {
            case 0:
                ((SmsCodeView) view).disableContinue();
                return;
            case 1:
                ((SmsCodeView) view).disableResendCode();
                return;
            case 2:
                ((SmsCodeView) view).disableSmsEdit();
                return;
            case 3:
                ((SmsCodeView) view).enableContinue();
                return;
            case 4:
                ((SmsCodeView) view).enableResendCode();
                return;
            case 5:
                ((SmsCodeView) view).enableSmsEdit();
                return;
            case 6:
                ((SmsCodeView) view).hideCountdown();
                return;
            case 7:
                ((SmsCodeView) view).hideProgress();
                return;
            case 8:
                ((SmsCodeView) view).navigateToHelpFragment();
                return;
            case 9:
                ((SmsCodeView) view).navigateToUnconfirmedFragment();
                return;
            case 10:
                ((SmsCodeView) view).navigateToUnregisteredFragment();
                return;
            case 11:
                ((SmsCodeView) view).navigateUp();
                return;
            case 12:
                ((SmsCodeView) view).onSignInSuccess();
                return;
            case 13:
                ((SmsCodeView) view).restartCountdown();
                return;
            case 14:
                ((SmsCodeView) view).shakeSmsEdit();
                return;
            case 15:
                ((SmsCodeView) view).showCountdown();
                return;
            case 16:
                ((SmsCodeView) view).showProgress();
                return;
            case 17:
                ((SmsCodeView) view).smsEditUnderlineError();
                return;
            // The default serves kind 18, smsEditUnderlineNormal.
            default:
                ((SmsCodeView) view).smsEditUnderlineNormal();
                return;
        }
    }
}
