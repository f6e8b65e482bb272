package domain;

/**
 * Whether a user is signed in, that is whether an access token is stored.
 */
public final class ProfileState {
    private final boolean loggedIn;

    public ProfileState(boolean loggedIn) {
        // The value is fixed at construction, so a sign-in or sign-out needs a new instance.
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
