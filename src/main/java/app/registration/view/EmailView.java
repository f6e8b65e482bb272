package app.registration.view;

import moxy.MvpView;

/**
 * The change-e-mail screen's view. The commands (the names the view state queues and replays)
 * and the names the screen implements hand on to each other: the view state overrides the first,
 * the screen the second, so each default reaches the one that is there.
 */
public interface EmailView extends MvpView {
    void showProgress();

    void hideProgress();

    void enableContinue();

    void disableContinue();

    /**
     * Each default in these pairs calls its partner. An implementation must override at least one
     * name of each pair, or the call recurses until StackOverflowError.
     */
    default void enableEmail() {
        enableEmailInput();
    }

    default void disableEmail() {
        disableEmailInput();
    }

    default void hideEmailExists() {
        clearEmailError();
    }

    default void showEmailExists(String email) {
        showEmailAlreadyExists(email);
    }

    default void navigateToHelpFragment() {
        openHelp();
    }

    default void navigateUp() {
        goBack();
    }

    default void navigateToConfirmFragment(String email) {
        navigateToConfirmEmail(email);
    }

    /**
     * Partner of enableEmail; override one of the two.
     */
    default void enableEmailInput() {
        enableEmail();
    }

    default void disableEmailInput() {
        disableEmail();
    }

    default void clearEmailError() {
        hideEmailExists();
    }

    default void showEmailAlreadyExists(String email) {
        showEmailExists(email);
    }

    default void openHelp() {
        navigateToHelpFragment();
    }

    /**
     * Partner of navigateUp; if neither is overridden, the two recurse without end.
     */
    default void goBack() {
        navigateUp();
    }

    default void navigateToConfirmEmail(String email) {
        navigateToConfirmFragment(email);
    }
}
