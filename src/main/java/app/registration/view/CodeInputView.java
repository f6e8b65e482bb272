package app.registration.view;

import moxy.MvpView;

/**
 * The confirm-e-mail screen's view. The commands (the names the view state queues and replays)
 * hand on to the names the screen implements; goBack, which the binding calls, is navigateUp.
 */
public interface CodeInputView extends MvpView {
    void showProgress();

    void hideProgress();

    void enableContinue();

    void disableContinue();

    void enableCodeInput();

    void disableCodeInput();

    void shakeCodeInput();

    /**
     * These defaults pass each command to the screen's name for it. The empty defaults below make
     * a screen that overrides neither name ignore the command.
     */
    default void codeInputUnderlineError() {
        showCodeError();
    }

    default void codeInputUnderlineNormal() {
        clearCodeError();
    }

    default void navigateToHelpFragment() {
        navigateToHelp();
    }

    default void navigateUp() {
        navigateBack();
    }

    default void onChangeEmailSuccess() {
        finishEmailChange();
    }

    /**
     * goBack reaches navigateBack through navigateUp, so overriding navigateUp changes both.
     */
    default void goBack() {
        navigateUp();
    }

    default void hideLoading() {
        hideProgress();
    }

    /** The screen has no countdown and no resend control. */
    default void hideTimer() {
    }

    default void showResend() {
    }

    default void enableResend() {
    }

    default void showCodeError() {
    }

    default void clearCodeError() {
    }

    default void navigateToHelp() {
    }

    default void navigateBack() {
    }

    default void finishEmailChange() {
    }
}
