package app.registration.view;

import moxy.MvpView;

/**
 * The phone screens' view (login and change phone). The commands (the names the view state
 * queues and replays) hand on to the names the screens implement; a screen overrides only the
 * ones it has.
 */
public interface PhoneView extends MvpView {
    void showProgress();

    void hideProgress();

    void enableCountryPicker();

    void disableCountryPicker();

    default void enableContinue() {
        activateButton();
    }

    default void disableContinue() {
        deactivateButton();
    }

    default void enablePhoneNumber() {
        enablePhoneInput();
    }

    default void disablePhoneNumber() {
        disablePhoneInput();
    }

    default void showPhoneExists(String phone) {
        showPhoneExistsNotice(phone);
    }

    default void hidePhoneExists() {
        hidePhoneExistsNotice();
    }

    default void navigateToHelpFragment() {
        navigateToHelp();
    }

    default void navigateToUnregisteredFragment() {
        navigateToUnregistered();
    }

    default void navigateUp() {
        goBack();
    }

    /** The login screen goes on to the code screen, the change-phone screen to its confirmation. */
    default void navigateToCodeFragment(String formattedPhone, String phoneToSend, int codeDestination, String selectedCountry) {
        // Both navigations run, in this order. Each screen overrides only the one it has, and the
        // other stays a no-op default. A screen that overrode both would navigate twice.
        navigateToConfirm(formattedPhone, phoneToSend, codeDestination, selectedCountry);
        navigateToCode(formattedPhone, phoneToSend, codeDestination, selectedCountry);
    }

    /** The form as before a code request: locked while one is out. */
    default void showForm(String phone, String countryCode, String country, boolean loading) {
        // Only loading decides the form's state. true locks all three inputs and shows progress,
        // and false reverses each of those steps.
        if (loading) {
            disableContinue();
            disablePhoneNumber();
            disableCountryPicker();
            showProgress();
        } else {
            enableContinue();
            enablePhoneNumber();
            enableCountryPicker();
            hideProgress();
        }
    }

    /**
     * The hand-on targets below do nothing by default. A command whose target a screen does not
     * override has no visible effect on that screen.
     */
    default void activateButton() {
    }

    default void deactivateButton() {
    }

    default void enablePhoneInput() {
    }

    default void disablePhoneInput() {
    }

    default void showPhoneExistsNotice(String phone) {
    }

    default void hidePhoneExistsNotice() {
    }

    default void navigateToHelp() {
    }

    default void navigateToUnregistered() {
    }

    default void goBack() {
    }

    /**
     * Unlike the commands above, these have no command that hands on to them, so only a screen's
     * own code calls them.
     */
    default void clearPending() {
    }

    default void onPhoneFocused() {
    }

    default void navigateToConfirm(String formattedPhone, String phoneToSend, int codeDestination, String selectedCountry) {
    }

    default void navigateToCode(String formattedPhone, String phoneToSend, int codeDestination, String selectedCountry) {
    }
}
