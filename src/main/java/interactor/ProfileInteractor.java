package interactor;

import app.calculator.repository.PrefsApiHolder;

/**
 * Refreshes the stored profile through the repository it holds (the preferences and the API).
 */
public final class ProfileInteractor {
    public final Object profileRepository;

    public ProfileInteractor(PrefsApiHolder profileRepository) {
        // The field is stored as Object, so uses must cast it back to PrefsApiHolder.
        this.profileRepository = profileRepository;
    }
}
