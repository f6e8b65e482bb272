package pro.userx;

import userx.SdkController;

/**
 * The UserX SDK's public entry point. init checks the key and, when it is valid, starts recording
 * for the application the SDK finds itself; an invalid key leaves the SDK off.
 */
public final class UserX {
    private UserX() {
    }

    public static void init(String apiKey) {
        UserX2.initialize(null, apiKey);
    }

    /** Uncaught exceptions are stored in the session store and then passed on. */
    public static void setCatchExceptions(boolean catchExceptions) {
        UserX2.instance();
        SdkController.instance.settings.enabled = catchExceptions;
    }
}
