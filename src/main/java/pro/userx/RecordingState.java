package pro.userx;

import prefs.UserXPreferences;

/** Reads the global recording state of the SDK. */
public abstract class RecordingState {

    /**
     * Determines if the SDK is allowed to record a session, based on the stored validity and
     * session recording flags.
     */
    public static boolean isRecordingAllowed() {
        // Both flags default to true, so missing keys allow recording.
        return UserXPreferences.instance.preferences.getBoolean("ALL_VALID", true)
                && UserXPreferences.instance.preferences.getBoolean("ALLOW_RECORD_SESSION", true);
    }
}
