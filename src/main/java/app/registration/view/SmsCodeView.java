package app.registration.view;

import moxy.MvpView;

/**
 * The code screens' view (SMS login code and confirm phone). The commands (the names the view
 * state queues and replays) hand on to the names the screens implement; a screen overrides only
 * the ones it has.
 */
public interface SmsCodeView extends MvpView {
    void showProgress();

    void hideProgress();

    default void enableContinue() {
        activateButton();
    }

    default void disableContinue() {
        deactivateButton();
    }

    default void enableResendCode() {
        enableResendLink();
    }

    default void disableResendCode() {
        disableResendLink();
    }

    default void enableSmsEdit() {
        enableCodeInput();
    }

    default void disableSmsEdit() {
        disableCodeInput();
    }

    /** The countdown gives way to the resend link. */
    default void hideCountdown() {
        // On screens that keep the default, hiding the countdown and showing the resend link are
        // the same step.
        showResendLink();
    }

    default void showCountdown() {
        showInfoText();
    }

    default void restartCountdown() {
        startTimer();
    }

    default void updateCountdown(String text) {
        setInfoMessage(text);
    }

    default void shakeSmsEdit() {
        shakeCodeInput();
    }

    default void smsEditUnderlineError() {
        showInputError();
    }

    default void smsEditUnderlineNormal() {
        clearInputError();
    }

    default void navigateUp() {
        navigateBack();
    }

    default void navigateToHelpFragment() {
        navigateToHelp();
    }

    default void navigateToUnconfirmedFragment() {
        navigateToUnconfirmed();
    }

    default void navigateToUnregisteredFragment() {
        navigateToUnregistered();
    }

    /** Signed in with the code (login), or the new phone confirmed (change phone). */
    default void onSignInSuccess() {
        // Each screen overrides only one of these two, and the other is a no-op. Both run in this
        // order if both are overridden.
        notifyActivity();
        returnToChangePhone();
    }

    default void showCodeSent() {
        onSmsSent();
    }

    default void startResendCountdown() {
        // Called on the view state, this goes through its restartCountdown and is queued as that
        // command.
        restartCountdown();
    }

    default void showResend() {
        // Likewise, through the view state this is queued as enableResendCode.
        enableResendCode();
    }

    /**
     * Everything below is a no-op by default and is not overridden by the view state. Calling one
     * there neither queues a command nor reaches any view.
     */
    default void activateButton() {
    }

    default void deactivateButton() {
    }

    default void enableResendLink() {
    }

    default void disableResendLink() {
    }

    default void enableCodeInput() {
    }

    default void disableCodeInput() {
    }

    default void showResendLink() {
    }

    default void showInfoText() {
    }

    default void startTimer() {
    }

    default void setInfoMessage(String message) {
    }

    default void shakeCodeInput() {
    }

    default void showInputError() {
    }

    default void clearInputError() {
    }

    default void navigateBack() {
    }

    default void navigateToHelp() {
    }

    default void navigateToUnconfirmed() {
    }

    default void navigateToUnregistered() {
    }

    default void notifyActivity() {
    }

    default void returnToChangePhone() {
    }

    default void onSmsSent() {
    }

    default void onCodeResent2() {
    }
}
