package app.registration.view;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategy;

/**
 * Commands for ChangeEmailView, using kinds 0 to 18. The name, strategy and apply switches all key
 * on the same numbers, so a new kind must be added to all three together.
 */
public final class SmsViewCommand extends ViewCommand {
    public final int kind;

    public SmsViewCommand(int kind) {
        super(commandName(kind), commandStrategy(kind));
        this.kind = kind;
    }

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
     * Navigation, sign-in success and the one-shot countdown effects, kinds 6 and 8 to 15, are
     * skipped on replay. Replaying navigateUp or onSignInSuccess after reattaching would repeat
     * the action.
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

    /**
     * Kinds outside 0 to 18 reach smsEditUnderlineNormal here, while their name is
     * "disableContinue". Kind 0 maps to disableContinue only through the default of commandName.
     */
    @Override
    public void apply(MvpView view) {
        switch (this.kind) {
            case 0:
                ((ChangeEmailView) view).disableContinue();
                return;
            case 1:
                ((ChangeEmailView) view).disableResendCode();
                return;
            case 2:
                ((ChangeEmailView) view).disableSmsEdit();
                return;
            case 3:
                ((ChangeEmailView) view).enableContinue();
                return;
            case 4:
                ((ChangeEmailView) view).enableResendCode();
                return;
            case 5:
                ((ChangeEmailView) view).enableSmsEdit();
                return;
            case 6:
                ((ChangeEmailView) view).hideCountdown();
                return;
            case 7:
                ((ChangeEmailView) view).hideProgress();
                return;
            case 8:
                ((ChangeEmailView) view).navigateToHelpFragment();
                return;
            case 9:
                ((ChangeEmailView) view).navigateToUnconfirmedFragment();
                return;
            case 10:
                ((ChangeEmailView) view).navigateToUnregisteredFragment();
                return;
            case 11:
                ((ChangeEmailView) view).navigateUp();
                return;
            case 12:
                ((ChangeEmailView) view).onSignInSuccess();
                return;
            case 13:
                ((ChangeEmailView) view).restartCountdown();
                return;
            case 14:
                ((ChangeEmailView) view).shakeSmsEdit();
                return;
            case 15:
                ((ChangeEmailView) view).showCountdown();
                return;
            case 16:
                ((ChangeEmailView) view).showProgress();
                return;
            case 17:
                ((ChangeEmailView) view).smsEditUnderlineError();
                return;
            default:
                ((ChangeEmailView) view).smsEditUnderlineNormal();
                return;
        }
    }
}
